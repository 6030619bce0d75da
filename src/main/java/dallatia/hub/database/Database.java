/*
 * Holds a single static JDBC connection to MySQL that the plugin, the stats queries and shutdown
 * all share. Creating an instance only calls connect(); every other member is static. Host, port,
 * user, password and database name are copied from the mysql.* config keys once, when the class
 * loads, so later config edits have no effect until the class is reloaded. A failed connection
 * shuts the whole server down instead of running without a database.
 */
package dallatia.hub.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.Bukkit;

import dallatia.hub.DallaTiaPlugin;

public class Database {
	
	/**
	 * Static initialisers call DallaTiaPlugin.getInstance(), which returns null until onEnable has
	 * run, so this class must not be loaded earlier.
	 */
	private static String host = DallaTiaPlugin.getInstance().getConfig().getString("mysql.ip");
	private static int port = DallaTiaPlugin.getInstance().getConfig().getInt("mysql.port");
	private static String user = DallaTiaPlugin.getInstance().getConfig().getString("mysql.user");
	private static String password = DallaTiaPlugin.getInstance().getConfig().getString("mysql.password");
	private static String database = DallaTiaPlugin.getInstance().getConfig().getString("mysql.database");
	
	/**
	 * Null until connect() succeeds; getConnection() returns it as is, so callers get null when no
	 * link was made.
	 */
	private static Connection connection;
	
	public Database() {
		connect();
	}
	
	/**
	 * get MySQL connection
	 * @return connection
	 */
	public static Connection getConnection() {
		return connection;
	}
	
	/**
	 * Verification of MySQL connection
	 * @return true if connected
	 */
	public static boolean isConnected() {
		try {
			// A null, closed or unreadable connection all count as disconnected, so connect() can
			// be called repeatedly and only reconnects when needed.
			if(connection == null || connection.isClosed()) {
				return false;
			} else {
				return true;
			}
		} catch (SQLException e) {e.printStackTrace();}
		return false;
	}
	
	/**
	 * Connection to the MySQL server 
	 */
	public static void connect() {
		if(!isConnected()) {
			try {
				Class.forName("com.mysql.jdbc.Driver");
				connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", user, password);
				Bukkit.getConsoleSender().sendMessage("[TnT-Tower] [Addon HUB] [MySQL] §aConnection success.");
			} catch (SQLException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage("[TnT-Tower] [Addon HUB] [MySQL] §cConnection refused.");
				// A bad address, wrong credentials or a missing driver class all lead to a full
				// server shutdown.
				Bukkit.shutdown();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage("[TnT-Tower] [Addon HUB] [MySQL] §cConnection refused.");
				Bukkit.shutdown();
			}
		}
	}
	
	/**
	 * Disconnection to the MySQL server
	 */
	public static void disconnect() {
		if(isConnected()) {
			try {
				connection.close();
			} catch (SQLException e) {e.printStackTrace();}
		}
	}
	
	/**
	 * Create table if doesn't exist
	 */
	public static void createTable() {
		try {
			// Creates DallaTia_stats keyed by the player UUID string, with integer columns for
			// games played, wins and bonuses collected; an existing table is left untouched.
			final PreparedStatement statement = Database.getConnection()
					.prepareStatement("CREATE TABLE IF NOT EXISTS DallaTia_stats (UUID VARCHAR(64), PLAYED INT, WIN INT, BONUS_COLLECTED INT, PRIMARY KEY(UUID))");
			statement.executeUpdate();
			statement.close();
		} catch (SQLException e) {e.printStackTrace();}
	}

}
