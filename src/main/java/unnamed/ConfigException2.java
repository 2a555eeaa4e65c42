package unnamed;

/**
 * Checked exception for configuration errors; it adds nothing to Exception.
 */
public class ConfigException2 extends Exception {

    public ConfigException2(String Message) {
        
        super(Message);
    }// ConfigException2

    public ConfigException2() {
        
        super();
    }// ConfigException2


}// ConfigException2
