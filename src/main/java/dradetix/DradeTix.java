/*
 * Starts a merge: reads the grid size, threshold, cell-pair weights and areas from the arguments
 * and files, runs Merge on them, and writes the areas, area map and sizes that Merge hands back.
 */
package dradetix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * Fields are filled by main in a fixed order: dimX and dimY must be set before readGraph, because
 * the graph array has one slot per cell, and the whole object is then handed to Merge.
 */
public class DradeTix {
    int dimX,dimY;
    float threshold;
    Vector<Area> finalAreas = new Vector<>();
    /**
     * Indexed by cell number from 0 to dimX*dimY-1; each map takes a paired cell to its weight.
     */
    HashMap<Short,Float>[] cellGraph;

    public static void main(String[] args){
        // Only the first five arguments are read; any extra ones are ignored.
        if(args.length<5){
            System.out.println("usage: dimX dimY threshold graphFile areasFile");
            return;
        }
        DradeTix dt = new DradeTix();
        dt.dimX = Integer.parseInt(args[0]);
        dt.dimY = Integer.parseInt(args[1]);
        dt.threshold = Float.parseFloat(args[2]);
        // Must follow the two dimension assignments, since readGraph sizes cellGraph as dimX*dimY;
        // with both still 0, the array would be empty.
        dt.readGraph(args[3]);
        dt.readAreas(args[4]);
        // The Merge object is not kept; the job's results come only from what Merge does with dt.
        new Merge(dt);
    }

    // each line is "cellA cellB weight"; the weight is stored both ways
    @SuppressWarnings("unchecked")
    void readGraph(String file){
        // Every slot gets an empty map up front, so a cell with no lines in the file still has a
        // map to look up.
        cellGraph = new HashMap[dimX*dimY];
        for(int i=0; i<cellGraph.length; i++){
            cellGraph[i] = new HashMap<>();
        }
        try{
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            while((line=in.readLine())!=null){
                // Trimming before splitting on whitespace runs lets leading spaces and tabs pass;
                // a blank line yields one empty part, which makes parseShort throw
                // NumberFormatException, and the IOException handler does not catch it.
                String[] parts = line.trim().split("\\s+");
                short a = Short.parseShort(parts[0]);
                short b = Short.parseShort(parts[1]);
                float weight = Float.parseFloat(parts[2]);
                // A pair listed twice keeps the last weight, and a cell number of dimX*dimY or
                // more throws ArrayIndexOutOfBoundsException.
                cellGraph[a].put(b, weight);
                cellGraph[b].put(a, weight);
            }
            in.close();
        }
        catch(IOException ioe){
        }
    }

    // each line is "areaID cell cell ..."
    void readAreas(String file){
        try{
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            while((line=in.readLine())!=null){
                String[] parts = line.trim().split("\\s+");
                // Each line becomes one Area whose cells keep their file order; a line with only
                // an ID gives an area with no cells.
                Area alpha = new Area(Short.parseShort(parts[0]));
                alpha.nodes = new Vector<>();
                for(int i=1; i<parts.length; i++){
                    alpha.nodes.add(Short.parseShort(parts[i]));
                }
                finalAreas.add(alpha);
            }
            in.close();
        }
        catch(IOException ioe){
        }
    }

    public void exportAreas(Vector<Area> areas, String name){
        try{
            // The name gets ".txt" appended, and the file is created in the working directory,
            // replacing any earlier one.
            PrintWriter out= new PrintWriter(new FileWriter(name+".txt"));
            for(int i=0; i<areas.size(); i++){
                Area alpha = areas.get(i);
                // Writes the same "areaID cell cell ..." layout that readAreas parses, so the
                // output can be read back as an areas file.
                StringBuilder line = new StringBuilder(String.valueOf(alpha.areaID));
                for(int j=0; j<alpha.nodes.size(); j++){
                    line.append(" ").append(alpha.nodes.get(j));
                }
                out.println(line);
            }
            out.close();
        }
        catch(IOException ioe){
        }
    }

    // dimX lines of dimY area IDs; -1 marks a cell in no area
    public void printAreaMap(Vector<Area> areas, String name){
        short[] map = new short[dimX*dimY];
        Arrays.fill(map, (short)(-1));
        for(int i=0; i<areas.size(); i++){
            Area alpha = areas.get(i);
            for(int j=0; j<alpha.nodes.size(); j++){
                // A cell listed in more than one area shows the ID of the last such area in list
                // order.
                map[alpha.nodes.get(j)] = alpha.areaID;
            }
        }
        try{
            PrintWriter out= new PrintWriter(new FileWriter(name+".txt"));
            for(int x=0; x<dimX; x++){
                StringBuilder line = new StringBuilder();
                for(int y=0; y<dimY; y++){
                    if(y>0){
                        line.append(" ");
                    }
                    // Cells are laid out row by row: with dimY 4, cell 6 is printed in row 1,
                    // column 2, since 1*4+2 = 6.
                    line.append(map[x*dimY+y]);
                }
                out.println(line);
            }
            out.close();
        }
        catch(IOException ioe){
        }
    }

    public void printAreaSizes(Vector<Area> areas, String name){
        try{
            PrintWriter out= new PrintWriter(new FileWriter(name+".txt"));
            for(int i=0; i<areas.size(); i++){
                // Writes one "areaID size" line per area, where size is its cell count.
                out.println(areas.get(i).areaID + " " + areas.get(i).nodes.size());
            }
            out.close();
        }
        catch(IOException ioe){
        }
    }
}
