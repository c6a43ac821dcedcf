/*
 * Holds the weight of an edge; EdgeWeightComparator orders edges by it.
 */
package dradetix;

public class Edge {
    float weight;
}
