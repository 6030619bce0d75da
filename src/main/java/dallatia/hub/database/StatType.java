/*
 * getColumn gives each constant's own name, such as BONUS_COLLECTED.
 */
package dallatia.hub.database;

/**
 * A stat, named as its column of DallaTia_stats.
 */
public enum StatType {
	PLAYED, WIN, BONUS_COLLECTED;
	
	public String getColumn() {
		return name();
	}

}
