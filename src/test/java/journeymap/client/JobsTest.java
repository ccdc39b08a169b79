/*
 * End-to-end checks that run the client once on a copy of the example game folder, feed it
 * example/input.txt as typed commands and capture all it prints. Each test reads one command's
 * chunk with regexes over text labels, underlined labels and 16x16 sprites. Tests that change
 * singletons directly run after start has captured the output, so they cannot alter what the other
 * tests read.
 */
package journeymap.client;

import static org.junit.jupiter.api.Assertions.*;
import java.io.*;
import java.nio.file.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import journeymap.client.ui.component.popupscreenbutton.imageselect.WaypointIconSelectionScreen;
import journeymap.client.waypoint.*;
import journeymap.common.waypoint.WaypointStore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class JobsTest {

    /**
     * Each pattern's group 1 is the value kept: a label's text, an underlined label's text, or a
     * 16x16 sprite's id.
     */
    static final String LABELS = "text \"(.*?)\"", UNDERLINED = LABELS + " \\[.*UNDERLINE", ICONS = "sprite (\\S+) .* 16x16";

    @TempDir
    static Path game;
    /** What the start printed for each command of the README's example. */
    static String[] printed;
    static WaypointHandler handler = WaypointHandler.getInstance();

    @BeforeAll
    static void start() throws Exception {
        Path example = Path.of("example/game");
        // walk lists the root first, so skip(1) drops it, and parents come before children, so
        // each folder exists before anything is copied into it.
        for (Path file : Files.walk(example).skip(1).toList()) Files.copy(file, game.resolve(example.relativize(file)));
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new FileInputStream("example/input.txt"));
        System.setOut(new PrintStream(bytes));
        Main.main(new String[] {game.toString()});
        System.setOut(out);
        // Splitting on the prompt makes printed[k] the output of command k, with printed[0]
        // holding everything before the first prompt.
        printed = bytes.toString().split("\n> ");
    }

    static String find(int command, String regex) {
        // Joins all matches with commas; a chunk with no match gives an empty string.
        return Pattern.compile(regex).matcher(printed[command]).results().map(result -> result.group(1)).collect(Collectors.joining(","));
    }

    @Test
    void localJoin() {
        assertTrue(printed[0].contains("Skipping legacy waypoint file"));
        // Names are found by the space and bracket that WaypointImpl.toString puts after them.
        assertEquals("Home,Mine", find(1, "\n(\\w+) \\["));
    }

    @Test
    void serverJoin() {
        // The order checks that the group is sent before its waypoints and that the scope request
        // comes last; the lookbehind takes each name from its printed request.
        assertEquals("SaveGroup,Travel,SaveWaypoint,Base,SaveWaypoint,Portal,Scope", find(2, "(Save\\w+|(?<=\"name\":\")\\w+|Scope)"));
        assertTrue(printed[2].contains("Skipping waypoint data b4") && printed[3].equals("waypoints"));
        // The first entry listed under the Server waypoint folder must hold exactly three files.
        assertEquals(3, game.resolve("journeymap/data/mp/Server/waypoints").toFile().listFiles()[0].list().length);
        assertEquals("Scope", find(4, "(Save\\w+|Scope)"));
        assertTrue(Files.exists(game.resolve("journeymap/data/mp/Empty/waypoints/waypoints.dat")));
    }

    @Test
    void mappingEvents() {
        assertEquals("stopped,scope,started", find(2, "Event: \\w+ (\\w+)"));
    }

    @Test
    void backend() {
        var state = JourneymapClient.getInstance().getStateHandler();
        state.setServerState(true, true);
        Object server = handler.getBackend();
        // Two getBackend calls must give the same remote object while the state stays the same.
        assertTrue(handler.getBackend().isRemote() && server == handler.getBackend());
        state.setServerState(true, false);
        Object client = handler.getBackend();
        handler.resetBackend();
        // client is read before resetBackend, so this checks that the reset builds a new local
        // backend.
        assertTrue(!handler.getBackend().isRemote() && client != handler.getBackend());
    }

    @Test
    void queueAndDao() {
        handler.queueWaypoint(new ClientWaypointImpl("q", "Queued", "d", 0, 0, 0, true));
        Object dao = handler.getDao();
        assertSame(dao, handler.getDao());
        handler.reset(false);
        // On reset the queued waypoint must reach the store, last in insertion order, and the
        // cached DAO must be replaced.
        assertTrue(dao != handler.getDao() && WaypointStore.getInstance().getAll().getLast().getName().equals("Queued"));
    }

    @Test
    void open() {
        assertEquals("Search,Color RRGGBB,Icon Sets,All,Built-in,animals,buildings", find(6, LABELS));
        assertEquals("Icon Sets,All", find(6, UNDERLINED));
        // 4+29+5+2 makes 40 icons, exactly one 8-by-5 page, in the key shapes TextureCache builds:
        // waypoint icons, custom sets, items, map decorations.
        assertTrue(find(6, ICONS).matches("(journeymap:w[^,]+,){4}(journeymap:i[^,]+,){29}(minecraft:i[^,]+,){5}(minecraft:m[^,]+,?){2}"));
    }

    @Test
    void chooseSet() {
        assertEquals("Icon Sets,Minecraft", find(12, UNDERLINED));
        assertTrue(find(12, ICONS).matches("(minecraft:item/\\w+,?){5}") && !printed[12].contains("Color RRGGBB"));
        assertEquals("Icon Sets", find(14, UNDERLINED));
        assertEquals(40, find(14, ICONS).split(",").length);
    }

    @Test
    void scrollSets() {
        assertTrue(find(9, LABELS).endsWith("Sets,Built-in,animals,buildings,ores") && printed[9].contains("5x70"));
        assertTrue(find(12, LABELS).endsWith("Sets,ores,signs,Minecraft,Map Decorations"));
    }

    @Test
    void dragScrollbar() {
        assertTrue(printed[20].contains("fill at 100,83 size 5x35") && printed[27].contains("fill at 137,148 size 5x35"));
    }

    @Test
    void resizeAndSearch() {
        assertEquals("Icon Sets,Map Decorations", find(27, UNDERLINED));
        assertTrue(find(27, LABELS).endsWith("Sets,ores,signs,Minecraft,Map Decorations"));
        assertEquals("minecraft:map/decorations/frame", find(27, ICONS));
    }

    @Test
    void reInit() {
        var minecraft = new Minecraft(new File("none"));
        var screen = new WaypointIconSelectionScreen(null, null, 0);
        // The click at 40,105 picks Built-in; the second init must keep that choice.
        screen.init(minecraft, 427, 240);
        screen.mouseClicked(40, 105, 0);
        screen.init(minecraft, 427, 240);
        var out = new ByteArrayOutputStream();
        screen.render(new GuiGraphics(new PrintStream(out)), 0, 0, 0);
        // Stored as chunk 28 so that find can read it, which needs printed to hold at least 29
        // chunks.
        printed[28] = out.toString();
        assertEquals("Search,Color RRGGBB,Icon Sets,All,Built-in,Minecraft,Map Decorations", find(28, LABELS));
        assertEquals("Icon Sets,Built-in", find(28, UNDERLINED));
        assertFalse(printed[28].contains("5x"), "no scrollbar when the sets fit");
    }

    @Test
    void iconGrid() {
        // With the grid at 133,70, as when centered in 427x240, cell 0's highlight falls at
        // 134,71, 18x18.
        assertTrue(printed[17].contains("fill at 134,71 size 18x18") && find(17, ICONS).matches("\\S+gold,.*red_marker"));
    }

    @Test
    void panelBackground() {
        assertTrue(printed[6].contains("sprite journeymap:popup/background at 22,60 size 93x103"));
    }
}
