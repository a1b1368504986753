// Stand-in for the host's SDK: an imported model, its header and its objects.
package MITI.sdk;

import MITI.bridges.jdbc4.Import.database.objects.DatabaseObject;

import java.util.ArrayList;
import java.util.List;

public class MIRStoreModel {
	private final List<DatabaseObject> objects = new ArrayList<DatabaseObject>();
	private String databaseName;
	private String hostName;
	private String dbType;
	private String datatypeMappingCode;
	private int caseSensitive;
	private int schemaCaseSensitive;
	private MIRDate creationDate;
	private MIRDate modificationDate;

	public void setDatabase(String databaseName, String hostName, String dbType, String datatypeMappingCode) {
		this.databaseName = databaseName;
		this.hostName = hostName;
		this.dbType = dbType;
		this.datatypeMappingCode = datatypeMappingCode;
	}

	public void setCaseSensitive(int caseSensitive, int schemaCaseSensitive) {
		this.caseSensitive = caseSensitive;
		this.schemaCaseSensitive = schemaCaseSensitive;
	}

	public void setDates(MIRDate creationDate, MIRDate modificationDate) {
		this.creationDate = creationDate;
		this.modificationDate = modificationDate;
	}

	public List<DatabaseObject> getObjects() {
		return objects;
	}

	/**
	 * @return a model with this header and the objects of one schema
	 */
	public MIRStoreModel getSchemaModel(String schemaName) {
		MIRStoreModel model = new MIRStoreModel();
		model.setDatabase(databaseName, hostName, dbType, datatypeMappingCode);
		model.setCaseSensitive(caseSensitive, schemaCaseSensitive);
		model.setDates(creationDate, modificationDate);
		for (DatabaseObject object : objects) {
			if (object.getSchemaName().equals(schemaName)) {
				model.objects.add(object);
			}
		}
		return model;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("MODEL " + databaseName.trim() + " on " + hostName + " (" + dbType + ", datatypes " + datatypeMappingCode + ", case sensitive " + caseSensitive + ", schema case sensitive "
				+ schemaCaseSensitive + ", created " + creationDate + ", modified " + modificationDate + ")");
		for (DatabaseObject object : objects) {
			text.append('\n').append(object);
		}
		return text.toString();
	}
}
