/*
 * Sorts nodes by score from highest to lowest; nodes with equal scores compare as 0.
 */
package dradetix;

import java.util.Comparator;

class NodeScoreComparator implements Comparator<Node> {
      public int compare(Node n1, Node n2){
          if(n1.score<n2.score){
              return 1;
          }
          else if(n1.score>n2.score){
              return -1;
          }
          else{
              return 0;
          }
      }
}
