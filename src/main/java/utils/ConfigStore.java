/*
 * A single shared instance, created lazily on the first getInstance call, holds the session's
 * string settings and raw server JSON. Callers set the values and read them back through getters;
 * every field starts as an empty string until it is set.
 */
package utils;

public class ConfigStore {
	private static ConfigStore instance = null;
	private long timestamp = 0;
	private String name = "";
	private String version = "";
	private String token = "";
	private String deviceId = "";
	private String appKey = "";
	private String channel = "";

	private ConfigStore() {
	}

	/**
	 * Lazy creation: the first call builds the instance and later calls return the same object.
	 */
	public static ConfigStore getInstance() {
		if (instance==null){
			instance = new ConfigStore();
		}
		return instance;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getChannel(){
		return this.channel;
	}

	public String getAppKey(){
		return this.appKey;
	}

	public String getToken(){
		return this.token;
	}

	public String getDeviceId(){
		return this.deviceId;
	}

	public String getVersion(){
		return this.version;
	}

	public void setChannel(String channel){
		this.channel = channel;
	}
	public void setAppKey(String appKey){
		this.appKey = appKey;
	}

	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}

	public void setVersion(String version){
		this.version = version;
	}



	/**
	 * Raw JSON the server sent for the lobby config, game info, ads and dashboard; kept as text for
	 * the screens that read it later.
	 */
	private String lobbyConfig = "", gameInfo = "", adData = "", dashboardData = "";

	/**
	 * Each save replaces the stored text as a whole; nothing parses or checks the JSON here.
	 */
	public void saveLobbyConfig(String json){ lobbyConfig = json; }

	public void saveGameInfo(String json){ gameInfo = json; }

	public void saveAdData(String json){ adData = json; }

	public void saveDashboardData(String json){ dashboardData = json; }
}
