/*
 * Reads one stat column for one player from DallaTia_stats and returns it as text, with "0" for a
 * player who has no row and for any SQL error.
 */
package dallatia.hub.stats;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import dallatia.hub.database.Database;
import dallatia.hub.database.StatType;

public class StatsQuery {
	
	/**
	 * Access to stats
	 * @param type
	 * @param playerUUID
	 * @return
	 */
	public static String getStat(StatType type, UUID playerUUID) {
		// The column name is spliced into the SQL text while the UUID is bound as a parameter;
		// try-with-resources closes the statement, which also closes its result set.
		try (PreparedStatement ps = Database.getConnection().prepareStatement("SELECT " + type.getColumn() + " FROM DallaTia_stats WHERE UUID = ?")) {
			ps.setString(1, playerUUID.toString());
			ResultSet rs = ps.executeQuery();
			
			// A player with no stats row reads as "0", so new players see zeros in the menu.
			if(!rs.next()) return "0";
			return rs.getString(type.getColumn());
		} catch (SQLException e) {e.printStackTrace();}
		return "0";
	}

}
