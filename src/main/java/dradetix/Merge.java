/*
 * Greedily merges neighboring areas taken from the parent's final areas, then exports and prints
 * the result through the parent. Each round sorts areas by size, finds each area's grid-adjacent
 * areas with findNeighbors, and rates each pair with mergedScore, the mean cellGraph weight over
 * all cell pairs in their union. The first area whose best neighbor scores above the threshold is
 * joined with it, and rounds repeat until no such pair remains.
 */
package dradetix;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Vector;

public class Merge {
    DradeTix parent;
    PublicFunctions pf = new PublicFunctions();
    Vector<Area> areas = new Vector<>();
    float threshold;
    

    int dimX,dimY;
    public Merge(DradeTix parent){
        this.parent = parent;
        dimX =parent.dimX;
        dimY= parent.dimY;
        threshold = parent.threshold;
        
        System.out.println("Merging starts with threshold: " + threshold);
        for(int i=0; i<parent.finalAreas.size(); i++){
            Area alpha = new Area(parent.finalAreas.get(i).areaID);
            // Looks up the stored area by ID, since equals compares only areaID, and adds that
            // same object.
            alpha = parent.finalAreas.get(parent.finalAreas.indexOf(alpha));
            areas.add(alpha);

        }
        merge();
        parent.exportAreas(areas, "merged");
        parent.printAreaMap(areas, "mmerged");
    }
    public void merge(){
        AreaSizeComparator sizeComp= new AreaSizeComparator();
        AreaScoreComparator scoreComp= new AreaScoreComparator();

        // IDs whose size was already appended to mergedSizes.txt; a size is written only the first
        // time its ID takes part in a merge.
        Vector<Short> uniqueIDs = new Vector<>();
        int mergings=0;
        Vector<Area> geoConnectedAreas = new Vector<>();

        while(true){
            // sort areas in descending order of size
            Collections.sort(areas,sizeComp);

            // find an area to merge with

            short mergeWith1 = -1,mergeWith2 = -1; // the ids of the areas to merge
            // Areas are visited largest first, and the first one with a qualifying neighbor ends
            // the search.
            for(int i=0; i<areas.size(); i++){
                Area alpha = areas.get(i);

                geoConnectedAreas.removeAllElements();
                Vector<Short> geoConnectedAreaIDs=findNeighbors(alpha);
                for(int j=0; j<geoConnectedAreaIDs.size(); j++){
                    Area dummy = new Area(geoConnectedAreaIDs.get(j));
                    dummy= areas.get(areas.indexOf(dummy));
                    geoConnectedAreas.add(dummy);

                }
                for(int j=0; j<geoConnectedAreas.size(); j++){
                    float score=mergedScore(alpha,geoConnectedAreas.get(j));
                    // The score is written onto the neighbor's Area object, overwriting its old
                    // value; it drives the sort below.
                    geoConnectedAreas.get(j).score=score;
                }
                
                
                // merge alpha with the neighbor of maximum merged score, if it is greater than threshold
                Collections.sort(geoConnectedAreas, scoreComp);
                // Only the best neighbor counts, and its score must be strictly above the
                // threshold.
                if(geoConnectedAreas.size()>0 && geoConnectedAreas.firstElement().score>threshold){
                    mergeWith1=geoConnectedAreas.firstElement().areaID;
                    mergeWith2=alpha.areaID;
                    break;
                }
                
            }
            if(mergeWith1==-1){
                break; // there is no pair of areas to be merged
            }
            
            // Used as a search key: setting areaID lets indexOf find each partner, and it then
            // becomes the merged area.
            Area mergedArea = new Area((short)(-1));

            
            mergedArea.areaID=mergeWith1;
            int index = areas.indexOf(mergedArea);
            Area alpha= areas.remove(index);
            mergedArea.areaID=mergeWith2;
            index = areas.indexOf(mergedArea);
            Area beta= areas.remove(index);
            
            
            
            if(!uniqueIDs.contains(alpha.areaID)){
                uniqueIDs.add(alpha.areaID);
                try{
                    // Opens in append mode, so sizes from earlier runs stay in the file; an
                    // IOException is caught with no action.
                    PrintWriter out= new PrintWriter(new FileWriter("mergedSizes.txt",true));
                    out.println(alpha.nodes.size());
                    out.close();

                }
                catch(IOException ioe){
                }
            }
            if(!uniqueIDs.contains(beta.areaID)){
                uniqueIDs.add(beta.areaID);
                
                try{
                    PrintWriter out= new PrintWriter(new FileWriter("mergedSizes.txt",true));
                    out.println(beta.nodes.size());
                    out.close();

                }
                catch(IOException ioe){
                }
            }
            
            

            // The merged area keeps the scanned area's ID. If area 3 with 10 cells merges with
            // neighbor 8 with 4 cells, both are removed and a new area 3 with 14 cells is added.
            mergedArea.areaID=mergeWith2;
            mergedArea.nodes=new Vector<>();
            mergedArea.nodes.addAll(alpha.nodes);
            mergedArea.nodes.addAll(beta.nodes);
       
            areas.add(mergedArea);
            
            mergings++;
        }

        System.out.println(mergings+ " areas were merged");
        System.out.println(areas.size()+ " are the final areas");
        parent.printAreaSizes(areas,"afterMerge");
    }
    /**
     * Returns each ID once for every other area that owns a cell cross-adjacent, with wraparound,
     * to one of alpha's cells; cells inside alpha are skipped.
     */
    public Vector<Short> findNeighbors(Area alpha){
        Vector<Short> neighIds = new Vector<>();
        
        
        // find neighbor cells of area's cells        
        for(int i =0; i<alpha.nodes.size();i++){
            Vector<Short> cellNeighs=pf.getNeighborsCross(alpha.nodes.get(i),parent.dimX,parent.dimY);
            for(int j=0; j<cellNeighs.size();j++){
                Short cellID= cellNeighs.get(j);
                if(alpha.nodes.contains(cellID)){
                    continue;
                }
                else{
                    // find which area this cell belongs to
                    for(int x=0; x<areas.size();x++){
                        Area beta = areas.get(x);
                        if(beta.nodes.contains(cellID)&&!neighIds.contains(beta.areaID)){
                            neighIds.add(beta.areaID);
                        }
                    }
                }
            }
            
        }
        
        return neighIds;
    }
    
    /**
     * Averages weights over every unordered cell pair in the union; for areas of 3 and 2 cells
     * that is 3 inner plus 1 inner plus 6 cross pairs, 10 in all.
     */
    public float mergedScore(Area alpha, Area beta){
        float score=0;
        float edges=0;
        for(int i=0; i<alpha.nodes.size(); i++){
            Short from = alpha.nodes.get(i);
            for(int j=i+1; j<alpha.nodes.size(); j++){
                Short to = alpha.nodes.get(j);
                // Starting j at i+1 counts each pair inside an area once.
                score+=parent.cellGraph[from].get(to);
                edges++;
            }
        }
        for(int i=0; i<beta.nodes.size(); i++){
            Short from = beta.nodes.get(i);
            for(int j=i+1; j<beta.nodes.size(); j++){
                Short to = beta.nodes.get(j);
                score+=parent.cellGraph[from].get(to);
                edges++;
            }
        }
        for(int i=0; i<alpha.nodes.size(); i++){
            Short from = alpha.nodes.get(i);
            for(int j=0; j<beta.nodes.size(); j++){
                Short to = beta.nodes.get(j);
                // A cross pair that throws NullPointerException adds nothing to score or edges.
                try{
                    score+=parent.cellGraph[from].get(to);
                    edges++;
                }catch(NullPointerException npe){
                }
            }
        }
        // The int products are computed before the float conversion; n1 and n2 are exact because a
        // product of consecutive integers is even.
        float n1 = alpha.nodes.size()*(alpha.nodes.size()-1)/2;
        float n2 = beta.nodes.size()*(beta.nodes.size()-1)/2;
        float n3 = alpha.nodes.size()*beta.nodes.size();
        // A mismatch, as when cross pairs were skipped, is only printed; the average uses the
        // counted edges.
        if(!(n1+n2+n3==edges)){
            System.out.println("Check here");
        }
        // With two one-cell areas and no cross weight, edges is 0 and the score is NaN, which
        // never passes the threshold test.
        score/=edges;
        return score;
    }
}
