/*
 * Pairs a PORTROLE with a list of roles, storing both references as given.
 */
import java.util.ArrayList;

class PORTCONNECTION{

  PORTROLE port_name;
  ArrayList roles;

  PORTCONNECTION(PORTROLE name, ArrayList roles){
    port_name = name;
    this.roles = roles;
  }
}
