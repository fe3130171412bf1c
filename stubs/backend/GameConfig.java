// Stand-in for libGDX's Android backend part AndroidApplicationConfiguration: no settings are used.
package backend;

public class GameConfig {
}
