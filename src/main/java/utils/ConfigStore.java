package utils;

public class ConfigStore {
	private static ConfigStore instance = null;
	/**
	 * Every string field starts out empty rather than null, so getters return "" until a setter is
	 * called.
	 */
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
	 * Creates the instance lazily on first call, with no locking.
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


}
