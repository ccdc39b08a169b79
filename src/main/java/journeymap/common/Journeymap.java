/*
 * Holds the one SLF4J logger, named journeymap, that the waypoint and event classes log through.
 */
package journeymap.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Journeymap {

    private static final Logger LOGGER = LoggerFactory.getLogger("journeymap");

    public static Logger getLogger() { return LOGGER; }
}
