// Stand-in for the host's SDK: a model date, which may be unknown (null).
package MITI.sdk;

import java.util.Date;

public class MIRDate {
	private final Date date;

	public MIRDate(Date date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return String.valueOf(date);
	}
}
