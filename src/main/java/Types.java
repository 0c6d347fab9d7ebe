/**
 * Builds the ML type declarations that head the generated output, storing each as a static string
 * and joining them into BASICTYPES. The static fields stay null until a Types object is
 * constructed; the entry point builds one and discards it just to fill them before printing
 * BASICTYPES. Each construction resets BASICTYPES and rebuilds the text from the start.
 */
public class Types 
{
   /**
    * Accumulates the banner followed by every declaration, in the order they are appended below.
    */
   static String BASICTYPES;

   static String Name; 
   static String SecurityLabel; 
   static String Clearance;
   static String CSPExpression;
   static String formalParameter;
   static String actualParameter;
   static String StyleElement;
   static String IO;
   static String FlowData;
   static String CSPDataFlow;
   static String Port;
   static String Role;
   static String Component;
   static String Connector;
   static String Interface;
   static String GeneralProcess;
   static String LogicalExpression;
   static String StyleDescription;
   static String Configuration;
   static String Order;
   static String Clear;
   static String Attachment;
   static String Instance;
   static String PortInfo;
   static String PortDependency;
   static String SentReceivedData;

   /**
    * Terminator after each declaration: a semicolon and a blank line. As an instance field
    * initializer it is set before the constructor body runs, which the string building depends on.
    */
   String NL = ";\n\n";
   String CM;

   public Types()
   {
      // A plain assignment rather than an append, so constructing again does not duplicate the
      // declarations.
      BASICTYPES = "\n (******************** BASIC TYPES ********************) \n\n";

      Name             = "type Name = string "        + NL;
      SecurityLabel    = "type SecurityLabel = string "  + NL;
      Clearance        = "type Clearance = string " + NL;
      CSPExpression    = "type CSPExpression = string "  + NL;
      LogicalExpression = "type LogicalExpression = string " + NL;
      formalParameter  = "type FormalParameter = Name * Name " + NL;
      actualParameter  = "type ActualParameter = string " + NL;
      // IO is a datatype with three constructors, unlike the other basic declarations, which are
      // type abbreviations.
      IO               = "datatype IO = INPUT | OUTPUT | NA " + NL;
      
      // Append order follows dependencies: each declaration comes after the types it names, since
      // an ML type declaration can only refer to types declared before it.
      BASICTYPES += Name + SecurityLabel + Clearance + CSPExpression + LogicalExpression;
      BASICTYPES += formalParameter + actualParameter + IO;
      
      FlowData =  
             "type FlowData = { \n" +
               "\t min_level : SecurityLabel,\n" +
               "\t max_level : SecurityLabel " +
             "} " + NL;

      CSPDataFlow =  
             "type CSPDataFlow = { \n" +
               "\t Port_id : Name,\n" +
               "\t SL_list : FlowData list, \n" +
               "\t io_type : IO " +
             "} " + NL;
      
      // Port and Role have the same shape and differ only in the name of their CSPDataFlow list
      // field.
      Port =  
             "type Port = { \n" +
               "\t ID : Name,\n" +
               "\t PortSL : CSPDataFlow list, \n" +
               "\t CSPExp : CSPExpression " +
             "} " + NL;
       
      Role = 
             "type Role = { \n" +
               "\t ID : Name,\n" +
               "\t RoleSL : CSPDataFlow list, \n" +
               "\t CSPExp : CSPExpression " +
             "} " + NL;

      Component = 
             "type Component = { \n" +
               "\t ID : Name,\n" +
               "\t Ports : Port list, \n" +
               "\t Computation : CSPExpression, \n" +
               "\t Parameters : FormalParameter list " +
             "} " + NL;

      Connector =  
             "type Connector = { \n" +
               "\t ID : Name,\n" +
               "\t Roles : Role list, \n" +
               "\t Glue : CSPExpression, \n" +
               "\t Parameters : FormalParameter list " +
             "} " + NL;

      // Interface and GeneralProcess take their parameters as plain strings, whereas Component and
      // Connector use FormalParameter pairs.
      Interface =  
             "type Interface = { \n" +
               "\t ID : Name,\n" +
               "\t CSPExp : CSPExpression,\n" +
               "\t Parameters : string list " +
             "} " + NL;

      GeneralProcess =  
             "type GeneralProcess = { \n" +
               "\t ID : Name,\n" +
               "\t CSPExp : CSPExpression,\n" +
               "\t Parameters : string list " +
             "} " + NL;

      StyleDescription =  
           "type StyleDescription = { \n" +
               "\t ID : Name,\n" +
               "\t Components : Component list, \n" +
               "\t Connectors : Connector list, \n" +
               "\t Interfaces : Interface list, \n" +
               "\t GeneralProcesses : GeneralProcess list, \n" +
               "\t Constraint : LogicalExpression " +
           "} " + NL;
      
      BASICTYPES += FlowData + CSPDataFlow + Port + Role + Component + Connector;
      BASICTYPES += Interface + GeneralProcess + StyleDescription;

      // for configurations
      Order = "type Order = SecurityLabel * SecurityLabel " + NL;

      Clear = "type Clear = SecurityLabel * Clearance " + NL;

      // Assigned here but appended only after Instance and Attachment, which it refers to.
      Configuration =  
             "type Configuration = { \n" +
               "\t ID : Name, \n" +
               "\t Ordering : Order list, \n" +
               "\t ClearanceList : Clear list, \n" +
               "\t Style : Name, \n" +
               "\t Components : Component list, \n" +
               "\t Connectors : Connector list, \n" +
               "\t Interfaces : Interface list, \n" +
               "\t GeneralProcesses : GeneralProcess list, \n" +
               "\t Instances : Instance list, \n" +
               "\t Attachments : Attachment list " +
           "} " + NL;

    Attachment =
             "type Attachment = { \n" +
               "\t ComponentName : Name, \n" +
               "\t PortName : Name, \n" +
               "\t ConnectorName : Name, \n" +
               "\t RoleName : Name " +
             "} " + NL;

    // Each port or role of an instance is paired with a clearance through an inline record type
    // inside the list.
    Instance =
             "type Instance = { \n" +
               "\t ID : Name, \n" +
               "\t AnInstanceOf : Name, \n" +
               "\t PortRoles : { PortRoleId : Name, PRClearance : Clearance } list, \n" +
               "\t IClearance : Clearance, \n" +
               "\t Parameters : ActualParameter list " +
             "} " + NL;

    BASICTYPES += Order + Clear + Instance + Attachment + Configuration;

    PortInfo =
             "type PortInfo = { \n" +
               "\t Connector : Name, \n" +
               "\t Role : Name, \n" +
               "\t ConnectedPorts : { ComponentName : Name, CPort : Name, CRole : Name } list " +
             "} " + NL;

    // PortDependency lists PortInfo records, so PortInfo is appended first; both come after the
    // configuration types.
    PortDependency =
             "type PortDependency = { \n" +
               "\t Component : Name, \n" +
               "\t Port : Name, \n" +
               "\t SourcePort : PortInfo list " +
             "} " + NL;

    BASICTYPES += PortInfo + PortDependency;

    // The string is held in a field called SentReceivedData, but the ML type it declares is named
    // SentReceivedDataSecurityClass.
    SentReceivedData =
             "type SentReceivedDataSecurityClass = { \n" +
               "\t Component : Name, \n" +
               "\t Port : Name, \n" +
               "\t SentReceivedData : FlowData list " +
             "} " + NL;

    BASICTYPES += SentReceivedData;

   }
}
