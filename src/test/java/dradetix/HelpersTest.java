/*
 * Checks the helpers that callers use on their own: PublicFunctions and the comparators.
 */
package dradetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import org.junit.Test;

/**
 * JUnit 4 creates a new instance for each test, so every test gets its own PublicFunctions.
 */
public class HelpersTest {
    PublicFunctions pf = new PublicFunctions();

    @Test
    public void cossineSimilarity(){
        Vector<Double> x = new Vector<>(Arrays.asList(1.0, 0.0));
        // The second vector is three times as long as the first but points the same way, so the
        // result checks that only direction counts.
        assertEquals(1.0, pf.cossineSimilarity(x, new Vector<>(Arrays.asList(3.0, 0.0))), 0);
        assertEquals(0.0, pf.cossineSimilarity(x, new Vector<>(Arrays.asList(0.0, 1.0))), 0);
        // A zero vector must give 0 rather than the NaN that a plain 0/0 division would produce.
        assertEquals(0.0, pf.cossineSimilarity(x, new Vector<>(Arrays.asList(0.0, 0.0))), 0);
    }

    @Test
    public void grid(){
        // corner cell 0 of a 3x4 grid: below, right, and the last column by the wrap
        assertEquals(Arrays.asList((short)4, (short)1, (short)3), pf.getNeighborsCross((short)0, 3, 4));
        assertArrayEquals(new short[]{1, 3}, pf.getPosition((short)8, 3, 4));
        assertArrayEquals(new short[]{1, 1}, pf.getPosition((short)6, 3, 4));
    }

    @Test
    public void distance(){
        // from 0,0 to 45N 45E the central angle is 60 degrees
        double d = pf.distance3(0, 0, pf.convertToRad(45), pf.convertToRad(45));
        // 60 degrees is π/3 radians, and 6371 × 1.0472 ≈ 6671.7, which matches a 6371 km radius;
        // the tolerance is 10 km.
        assertEquals(6671.7, d, 10);
    }

    @Test
    public void comparatorsPutLargestFirst(){
        Area small = new Area((short)1), large = new Area((short)2);
        small.nodes = new Vector<>(Arrays.asList((short)0));
        large.nodes = new Vector<>(Arrays.asList((short)1, (short)2));
        small.score = 0.1f;
        large.score = 0.9f;
        Vector<Area> areas = new Vector<>(Arrays.asList(small, large));
        // The smaller area is listed first, so the sort passes only if the comparator moves the
        // larger area ahead.
        Collections.sort(areas, new AreaSizeComparator());
        assertEquals(large, areas.firstElement());
        // Reversing puts the large area back at the end, so the score sort must move it to the
        // front itself.
        Collections.reverse(areas);
        Collections.sort(areas, new AreaScoreComparator());
        assertEquals(large, areas.firstElement());

        Node low = new Node((short)1), high = new Node((short)2);
        low.score = 0.1f;
        high.score = 0.9f;
        Vector<Node> nodes = new Vector<>(Arrays.asList(low, high));
        // The nodes and edges are also given in ascending order, so each sort has to reverse them
        // to pass.
        Collections.sort(nodes, new NodeScoreComparator());
        assertEquals(high, nodes.firstElement());

        Edge light = new Edge(), heavy = new Edge();
        light.weight = 0.1f;
        heavy.weight = 0.9f;
        Vector<Edge> edges = new Vector<>(Arrays.asList(light, heavy));
        Collections.sort(edges, new EdgeWeightComparator());
        assertEquals(heavy, edges.firstElement());
    }
}
