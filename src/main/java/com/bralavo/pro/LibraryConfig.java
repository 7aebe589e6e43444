/*
 * Sets static configuration when the class loads: a tag string built by StringCodec.decode, the
 * debug flag that ResourceIdLookup reads, and an Environment instance.
 */
package com.bralavo.pro;

/**
 * Holds environment-specific values such as the debug flag.
 */
public final class LibraryConfig {

    public static final String tag = StringCodec.decode(new long[]{9056879410312644982L,5665656734797048339L});

    abstract static class Environment {
    }

    /**
     * Environment specific configs
     */
    static class DefaultEnvironment extends Environment {
    }

    static class AlternateEnvironment extends Environment {
    }

    static class FallbackEnvironment extends Environment {
    }

    public static boolean debug;

    private static Environment environment;

    static {
        // The switch is on the constant 1, so only the first case runs: debug is false and the
        // environment is a DefaultEnvironment.
        switch (1) {
            case 1: {
                debug = false;
                environment = new DefaultEnvironment();
                break;
            }
            case 2: {
                debug = false;
                environment = new AlternateEnvironment();
                break;
            }
            default: {
                debug = true;
                environment = new FallbackEnvironment();
                break;
            }
        }
    }


}
