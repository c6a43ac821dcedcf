/*
 * Orders areas by score from highest to lowest, so after a sort the best-scoring area comes first.
 */
package dradetix;

import java.util.Comparator;

class AreaScoreComparator implements Comparator<Area> {
      public int compare(Area alpha, Area beta){
          if(alpha.score>beta.score){
              return -1;
          }
          else if(alpha.score<beta.score){
              return 1;
          }
          else{
              return 0;
          }
      }
}
