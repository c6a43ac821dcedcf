/*
 * Orders edges by weight in descending order, so a sort puts the heaviest edge first; equal
 * weights compare as 0.
 */
package dradetix;

import java.util.Comparator;

class EdgeWeightComparator implements Comparator<Edge> {
      public int compare(Edge alpha, Edge beta){
          if(alpha.weight<beta.weight){
              return 1;
          }
          else if(alpha.weight>beta.weight){
              return -1;
          }
          else{
              return 0;
          }
      }
}
