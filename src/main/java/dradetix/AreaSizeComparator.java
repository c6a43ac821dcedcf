/*
 * Orders areas by node count, largest first; Merge sorts with it so bigger areas are tried for
 * merging before smaller ones.
 */
package dradetix;

import java.util.Comparator;

class AreaSizeComparator implements Comparator<Area> {
      public int compare(Area alpha, Area beta){
          if(alpha.nodes.size()>beta.nodes.size()){
              return -1;
          }
          else if(alpha.nodes.size()<beta.nodes.size()){
              return 1;
          }
          else{
              return 0;
          }
      }
}
