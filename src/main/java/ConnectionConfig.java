/**
 * Plain holder of connection settings: every field starts null or false until it is assigned.
 */
public class ConnectionConfig {
    // The settings that ConnectionSettingsPanel saves.

    public String key;
    public String host;
    public String port;
    public String user;
    public String token;
    public boolean remember;
}
