/*
 * Builds a partial order over security label names from chains of labels, then answers least upper
 * bound and greatest lower bound queries on it. The constructor turns consecutive labels of each
 * chain into edges in adj and computes their transitive closure in path. It records the strict
 * pairs as a quoted list in ordering_list, then marks path reflexive. It repeats this with every
 * chain reversed into inverted_adj and inverted_path. lub reads up-sets from rows of path and glb
 * reads down-sets from rows of inverted_path, so both need the constructor's matrices.
 */
import java.util.ArrayList;

class Operations{

    /**
     * Number of labels; every matrix is MAXNODES square and indexed by a label's position in
     * NODES.
     */
    int MAXNODES;

    boolean[][] adj;
    boolean[][] path;

    boolean[][] inverted_adj;
    boolean[][] inverted_path;

    /**
     * Pairs ("a", "b") for every a below b in the closure, built before the diagonal is set, so
     * (x, x) appears only when chains form a cycle.
     */
    String ordering_list;

    ArrayList NODES;
    ArrayList ORDERS;

    Operations(){
    }

    Operations(ArrayList SecurityLabels, ArrayList Orderings){

            NODES = SecurityLabels;
            ORDERS = Orderings;

            MAXNODES = NODES.size();

            adj = new boolean[MAXNODES][MAXNODES];
            path = new boolean[MAXNODES][MAXNODES];

            inverted_adj = new boolean[MAXNODES][MAXNODES];
            inverted_path = new boolean[MAXNODES][MAXNODES];

            ordering_list = new String();

            int i;
            // Each Orderings entry is a chain of label names: [L, M, H] gives edges L to M and M
            // to H. A name missing from NODES makes indexOf return -1, and join then throws
            // ArrayIndexOutOfBoundsException.
            for(i=0;i<ORDERS.size();i++){
                    ArrayList edge_list = (ArrayList)ORDERS.get(i);
                    for(int j=0;j<edge_list.size()-1;j++){
                            int node1 = NODES.indexOf((String)edge_list.get(j));
                            int node2 = NODES.indexOf((String)edge_list.get(j+1));
                            join(node1,node2);
                    }
            }
            // Closure runs before the pair list is built, so implied pairs are included: the chain
            // L, M, H also yields ("L", "H").
            transclose();

            for(i=0;i<MAXNODES;i++){
                    for(int j=0;j<MAXNODES;j++){
                            if(path[i][j]){
                                ordering_list += "(\""+NODES.get(i)+"\", \""+NODES.get(j)+"\"), ";
                            }
                    }
            }


            // blank out the trailing comma of the pair list
            StringBuffer or_buf =new StringBuffer(ordering_list);

            // The last comma is the separator after the final pair; it is overwritten with a space
            // rather than removed. With no pairs the string is empty and has no comma, hence the
            // guard.
            int last_comma = ordering_list.lastIndexOf(",");
            if(last_comma >= 0){
                    or_buf.setCharAt(last_comma,' ');
            }
            ordering_list = or_buf.toString();

            // The diagonal is set only after ordering_list is built, so the printed pairs stay
            // strict while lub and glb count each label among its own bounds.
            makeReflexive();

            for(i=0;i<ORDERS.size();i++){
                    ArrayList edge_list = (ArrayList)ORDERS.get(i);
                    // Walks each chain backwards so edges point downward: [L, M, H] gives H to M
                    // and M to L, making inverted_path[x] the set of labels at or below x.
                    for(int j=edge_list.size()-1;j>=1;j--){
                            int node1 = NODES.indexOf((String)edge_list.get(j));
                            int node2 = NODES.indexOf((String)edge_list.get(j-1));
                            inverted_join(node1,node2);
                    }
            }

            inverted_transclose();

            makeInvertedReflexive();
    }

    public void join(int node1,int node2){
            adj[node1][node2]=true;
    }

    public void inverted_join(int node1,int node2){
            inverted_adj[node1][node2]=true;
    }

    /**
     * Warshall's algorithm; after pass k, path[i][j] is true when j is reachable from i through
     * intermediate nodes with index at most k. Copying first leaves adj unchanged for display.
     */
    public void transclose(){
            int i;
            int j;
            int k;
            for( i=0;i<MAXNODES;i++){
                    for(j=0;j<MAXNODES;j++){
                            path[i][j]=adj[i][j];
                    }
            }
            for( k=0;k<MAXNODES;k++){
                    for(i=0;i<MAXNODES;i++){
                            // Rows that cannot reach k gain nothing from this pass, so their inner
                            // loop is skipped.
                            if(path[i][k]){
                                    for(j=0;j<MAXNODES;j++){
                                            path[i][j]=path[i][j] || path[k][j];
                                    }
                            }
                    }
            }
    }

    public void inverted_transclose(){
            int i;
            int j;
            int k;
            for( i=0;i<MAXNODES;i++){
                    for(j=0;j<MAXNODES;j++){
                            inverted_path[i][j]=inverted_adj[i][j];
                    }
            }
            for( k=0;k<MAXNODES;k++){
                    for(i=0;i<MAXNODES;i++){
                            if(inverted_path[i][k]){
                                    for(j=0;j<MAXNODES;j++){
                                            inverted_path[i][j]=inverted_path[i][j] || inverted_path[k][j];
                                    }
                            }
                    }
            }
    }

    public void makeReflexive(){
            for(int i=0;i<MAXNODES;i++){
                    path[i][i] = true;
            }
    }

    public void makeInvertedReflexive(){
            for(int i=0;i<MAXNODES;i++){
                    inverted_path[i][i] = true;
            }
    }

    public void display(){
            System.err.println("\n(*..ADJACENCY MATRIX of LUB:..*)");
            int i;
            for(i=0;i<MAXNODES;i++){
                    System.err.println();
                    for(int j=0;j<MAXNODES;j++){
                            System.err.print(adj[i][j]?"1":"0");
                    }
            }
            System.err.println();

            System.err.println("\n(*..TRANSITIVE CLOSURE of LUB:..*)");
            for(i=0;i<MAXNODES;i++){
                    System.err.println();
                    for(int j=0;j<MAXNODES;j++){
                            System.err.print(path[i][j]?"1":"0");
                    }
            }
            System.err.println();
    }

    public void inverted_display(){
            System.err.println("ADJACENCY MATRIX of GLB:");
            int i;
            for(i=0;i<MAXNODES;i++){
                    System.err.println();
                    for(int j=0;j<MAXNODES;j++){
                            System.err.print(inverted_adj[i][j]?"1":"0");
                    }
            }
            System.err.println();

            System.err.println("TRANSITIVE CLOSURE of GLB:");
            for(i=0;i<MAXNODES;i++){
                    System.err.println();
                    for(int j=0;j<MAXNODES;j++){
                            System.err.print(inverted_path[i][j]?"1":"0");
                    }
            }
            System.err.println();
    }

    /**
     * Row path[x] is the up-set of x, including x itself. ANDED is the up-set shared by both
     * labels, and the answer is the label whose own up-set equals it exactly. For chain L, M, H:
     * up(L) is {L, M, H} and up(M) is {M, H}, so ANDED is {M, H}, which matches up(M), and lub(L,
     * M) is "M". If no row matches, the sentinel string is returned.
     */
    public String lub(String n1,String n2){
            int node1=NODES.indexOf(n1);
            int node2=NODES.indexOf(n2);

            boolean[] ANDED = new boolean[MAXNODES];

            int i;
            for(i=0;i<MAXNODES;i++){
                     ANDED[i]=path[node1][i]&&path[node2][i];
            }

            // the lub is the node whose upper set equals the common upper set
            for(i=0;i<MAXNODES;i++){
                    boolean CHECK=true;
                    for(int j=0;j<MAXNODES;j++){
                              if(path[i][j]!=ANDED[j]){
                                           CHECK=false;
                                           // Setting j to MAXNODES ends the inner loop at the
                                           // first mismatch.
                                           j=MAXNODES;
                              }
                    }
                    if(CHECK){
                              return new String((String)NODES.get(i));
                    }
            }
            return "NOT UNIQUE LUB";
    }

    /**
     * Mirror of lub using down-sets from inverted_path. For chain L, M, H, down(M) is {M, L} and
     * down(H) is {H, M, L}; their common set {M, L} equals down(M), so glb(M, H) is "M".
     */
    public String glb(String n1, String n2){
            int node1=NODES.indexOf(n1);
            int node2=NODES.indexOf(n2);

            boolean[] ANDED = new boolean[MAXNODES];

            int i;
            for(i=0;i<MAXNODES;i++){
                     ANDED[i]=inverted_path[node1][i]&&inverted_path[node2][i];
            }

            for(i=0;i<MAXNODES;i++){
                    boolean CHECK=true;
                    for(int j=0;j<MAXNODES;j++){
                         if(inverted_path[i][j]!=ANDED[j]){
                                        CHECK=false;
                                        j=MAXNODES;
                         }
                    }
                    if(CHECK){
                                 return new String((String)NODES.get(i));
                    }
            }

            return "NOT UNIQUE GLB";
    }
}
