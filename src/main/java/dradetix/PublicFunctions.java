/*
 * Shared helpers: cosine similarity built from a truncated dot product and magnitudes, conversions
 * between cell IDs and grid positions, cross neighbors with wraparound on the second axis, and
 * haversine distance.
 */
package dradetix;

import java.util.Vector;

public class PublicFunctions {
        public final double EARTHRAD =  6371.009;

    public double cossineSimilarity(Vector<Double> v1, Vector<Double> v2){
        double nominator = dotProduct(v1,v2);
        double denominator = vecMagnitude(v1)*vecMagnitude(v2);
        if(denominator==0){
            return 0;
        }
        else{
            return fixPrecision((nominator/denominator),10000);
        }
    }
    
    public double dotProduct(Vector<Double> v1, Vector<Double> v2){
        double dotprod=0;
        for(int i=0; i<(v1.size()); i++){
            dotprod+=fixPrecision(v1.get(i)*v2.get(i),10000);
        }
        return dotprod;
    }
    
    public double vecMagnitude(Vector<Double> a){
        double sum=0;
        for(int i=0; i<a.size(); i++){
            sum+=fixPrecision(Math.pow(a.get(i),2),10000);
        }
        sum=fixPrecision(Math.sqrt(sum),10000);
        return sum;
    }
    
    /**
     * Truncates downward to steps of 1/precision: 0.12349 with 10000 becomes 1234.9, floored to
     * 1234, then 0.1234.
     */
    public double fixPrecision(double a, int precision){
        a= a*precision;
        a= Math.floor(a);
        a= a/precision;
        return a;
    }
    
    /**
     * Takes a 1-based id in a row-major grid with dimY columns. With dimY 5, id 5 is a multiple
     * and gives row 0, column 4, while id 7 gives row 1, column 1.
     */
    public short[] getPosition(short id, int dimX, int dimY){
        short[] pos = new short[2];
        if(id%dimY==0){
            pos[0]= (short) ((id/dimY)-1);
            pos[1]= (short) (dimY-1);
            
        }
        else{
            pos[0]= (short) Math.floor(id/dimY);
            pos[1]=  (short) ((id%dimY)-1);            
        }
        return pos;
    }
    
    public double convertToRad(double degrees){
        double rads=Math.PI*degrees/180;
        return fixPrecision(rads,1000);
    }
    
/*
 returns the 4 cross neighbors of an entry in an array
 */
public Vector<Short> getNeighborsCross(short node, int dimX, int dimY){
    Vector<Short> neighbors = new Vector<>();
    // Shifts the 0-based node to the 1-based form getPosition expects; arrayToId gives back
    // 0-based ids.
    node++;
    short [] pos= getPosition(node,dimX,dimY);
    // first adjacent to x value
    if(pos[0]+1<dimX)
        neighbors.add(arrayToId(pos[0]+1,pos[1],dimY));
    if(pos[0]-1>=0)
        neighbors.add(arrayToId(pos[0]-1,pos[1],dimY));
    
    // now lets do second adjacent (neighbors to y value)
    if(pos[1]+1<dimY)
        neighbors.add(arrayToId(pos[0],pos[1]+1,dimY));
    if(pos[1]-1>=0)
        neighbors.add(arrayToId(pos[0],pos[1]-1,dimY));
    
    // now lets consider cycles i.e. x,0-x,N and x,N-x,0
    if(pos[1]+1==dimY)
        neighbors.add(arrayToId(pos[0],0,dimY));
    // With the check above, this wraps the second axis: column 0 also gets the last column of its
    // row as a neighbor, and the last column also gets column 0.
    if(pos[1]-1<0)
        neighbors.add(arrayToId(pos[0],dimY-1,dimY));
    
    return neighbors;
}

public short arrayToId(int x, int y, int dimY){
    return (short)(dimY*x + y);
}
    
/**
 * Haversine great-circle distance; inputs must be in radians, as from convertToRad, and the result
 * is in the unit of EARTHRAD.
 */
public double distance3(double lat_a, double lon_a, double lat_b, double lon_b){
            double dLat = lat_a - lat_b;     
			double dLon = lon_a - lon_b;    
			double alpha = Math.sin(dLat/2.0)*Math.sin(dLat/2.0) + 
                    Math.cos(lat_a)*Math.cos(lat_b) * Math.sin(dLon/2.0)*Math.sin(dLon/2.0);
			double c = 2.0 * Math.atan2(Math.sqrt(alpha), Math.sqrt(1.0 - alpha)); 
			return EARTHRAD * c;
    }
}
