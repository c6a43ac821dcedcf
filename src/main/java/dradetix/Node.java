/*
 * Holds a node ID with strength and score; equals and hashCode depend only on nodeID, so a Node
 * built from an ID alone matches the stored node in indexOf or contains.
 */
package dradetix;

public class Node {
    short nodeID;
    float strength;
    float score;
    public Node(){
        
    }
    
    public Node(short nodeID){
        this.nodeID = nodeID;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 19 * hash + this.nodeID;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        Node n = (Node) o;
        
        if(!(n instanceof Node)){
            return false;
        }
        
        if(n.nodeID == this.nodeID){
            return true;
        }
        else{
            return false;
        }
    }
    
}
