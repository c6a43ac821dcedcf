/*
 * Runs the merge job through DradeTix.main on a 3x4 grid with four areas; the output files land in
 * the working directory.
 */
package dradetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    String graph, areas;

    // cells 0 1 4 5 8 9 are close to each other, as are the rest; pairs across weigh 0.1
    @Before
    public void writeInput() throws IOException{
        List<Integer> left = Arrays.asList(0, 1, 4, 5, 8, 9);
        Vector<String> lines = new Vector<>();
        for(int a=0; a<12; a++){
            for(int b=a+1; b<12; b++){
                lines.add(a + " " + b + " " + (left.contains(a)==left.contains(b) ? 0.9 : 0.1));
            }
        }
        graph = write("graph.txt", lines);
        areas = write("areas.txt", Arrays.asList("1 0 1 4 5", "2 2 3 6 7", "3 8 9", "4 10 11"));
        new File("mergedSizes.txt").delete();
    }

    String write(String name, List<String> lines) throws IOException{
        File file = folder.newFile(name);
        Files.write(file.toPath(), lines);
        return file.getPath();
    }

    List<String> read(String name) throws IOException{
        return Files.readAllLines(new File(name).toPath());
    }

    String run(String threshold, String graphFile){
        PrintStream old = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try{
            DradeTix.main(new String[]{"3", "4", threshold, graphFile, areas});
        }
        finally{
            System.setOut(old);
        }
        return printed.toString();
    }

    @Test
    public void mergesAreasAboveThreshold() throws IOException{
        assertTrue(run("0.7", graph).contains("2 areas were merged"));
        assertEquals(Arrays.asList("1 8 9 0 1 4 5", "2 10 11 2 3 6 7"), read("merged.txt"));
        assertEquals(Arrays.asList("1 1 2 2", "1 1 2 2", "1 1 2 2"), read("mmerged.txt"));

        assertTrue(run("0.95", graph).contains("0 areas were merged"));
        assertEquals(Arrays.asList("1 0 1 4 5", "2 2 3 6 7", "3 8 9", "4 10 11"), read("merged.txt"));
    }

    @Test
    public void mergeRules() throws IOException{
        // cells 0 and 3 lie in areas 1 and 2, which are never merged
        Vector<String> lines = new Vector<>(read(graph));
        lines.remove("0 3 0.1");
        String printed = run("0.5", write("partial.txt", lines));

        assertTrue(printed.contains("Check here"));
        assertTrue(printed.contains("2 areas were merged"));
        // the scanned area 1 keeps its ID and takes in the cells of 3, then of 4
        assertEquals(Arrays.asList("1 10 11 8 9 0 1 4 5", "2 2 3 6 7"), read("merged.txt"));
        // sizes of 3 and 1, then of 4 alone, since 1 was written already
        assertEquals(Arrays.asList("2", "4", "2"), read("mergedSizes.txt"));
    }
}
