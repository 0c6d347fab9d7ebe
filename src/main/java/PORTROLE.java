/**
 * Holds two strings, each copied into a new String when constructed.
 */
class PORTROLE{

  String CC;
  String PR;

  PORTROLE(String CC,String PR){
     this.CC = new String(CC);
     this.PR = new String(PR);
  }
}
