/*
 * Checks the ew2ml program end to end. Each case starts it through ew2ml, which gathers the exit
 * code, standard output and standard error into a Run, and then asserts on that text. runJobs
 * parses jobs.xml once before all tests and fails the class if the exit code is not zero, so most
 * tests share that output and read single declarations through Run.val. Cases that need a broken
 * document or one without a lattice start their own child process.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs ew2ml in a child JVM, as a user runs it, on the documents in src/test/resources, from that
 * folder so that their ImportLattice filenames resolve.
 */
class Ew2mlTest
{
   /**
    * A relative path, so the tests must start from the project root; it sets the child's working
    * directory, not the test's.
    */
   static final File DIR = new File("src/test/resources");

   /**
    * Set once by runJobs and only read afterwards, shared by every test that uses jobs.xml.
    */
   static Run jobs;

   static class Run
   {
      int exit;
      String out;
      String err;

      /** The text of the val declaration that starts with the given name, up to the next val. */
      String val(String name)
      {
         // The trailing space stops a name from matching a longer one that starts with it, such as
         // Style_S against Style_Sx.
         int start = out.indexOf("val " + name + " ");
         assertTrue(start >= 0, "no val " + name);
         // Searching from start + 1 skips the match at start itself; when no later val follows,
         // the rest of the output is taken, so the last declaration is still found.
         int end = out.indexOf("\nval ", start + 1);
         return out.substring(start, end < 0 ? out.length() : end);
      }
   }

   static Run ew2ml(String document) throws Exception
   {
      // Output goes to temporary files rather than pipes, so a child writing much text cannot
      // stall on a full pipe before waitFor returns.
      File out = File.createTempFile("ew2ml", ".out");
      File err = File.createTempFile("ew2ml", ".err");
      // Uses the running JVM's own java binary and class path, so the child loads the same ew2ml
      // class as the test.
      Process process = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "ew2ml", document)
         .directory(DIR).redirectOutput(out).redirectError(err).start();
      Run run = new Run();
      // The files are read only after waitFor returns, when the child has finished writing them.
      run.exit = process.waitFor();
      run.out = new String(Files.readAllBytes(out.toPath()));
      run.err = new String(Files.readAllBytes(err.toPath()));
      out.delete();
      err.delete();
      return run;
   }

   @BeforeAll
   static void runJobs() throws Exception
   {
      jobs = ew2ml("jobs.xml");
      // Standard error becomes the failure message, so a rejected jobs.xml shows why.
      assertEquals(0, jobs.exit, jobs.err);
   }

   @Test
   void validDocumentIsParsed()
   {
      assertTrue(jobs.err.contains("\"jobs.xml\" is successfully parsed.."), jobs.err);
   }

   @Test
   void documentBreakingTheSchemaIsRefusedBeforeAnyML() throws Exception
   {
      Run run = ew2ml("schema-broken.xml");
      // Any non-zero exit is accepted here, while the lattice and parameter cases expect exactly
      // 1.
      assertTrue(run.exit != 0);
      assertTrue(run.err.contains("cvc-complex-type"), run.err);
      assertEquals("", run.out);
   }

   @Test
   void latticeFileBreakingItsSchemaStops() throws Exception
   {
      Run run = ew2ml("imports-broken-lattice.xml");
      assertEquals(1, run.exit);
      // The message must carry both the exception type and the ClearanceList name.
      assertTrue(run.err.contains("SAXParseException") && run.err.contains("ClearanceList"), run.err);
      assertEquals("", run.out);
   }

   @Test
   void basicTypesOpenTheOutput()
   {
      assertTrue(jobs.out.startsWith("\n (******************** BASIC TYPES ********************) \n\ntype Name = string ;"));
      // Comparing indexOf positions checks that the type declarations come before the first style
      // value.
      assertTrue(jobs.out.indexOf("type Configuration = {") < jobs.out.indexOf("val Style_S"));
   }

   @Test
   void styleExpandsSubscriptedPortsAndRoles()
   {
      String style = jobs.val("Style_S");
      // the port's upper bound names the range parameter n = 1.3
      assertTrue(style.contains("ID=\"out_1\"") && style.contains("ID=\"out_2\"") && style.contains("ID=\"out_3\""));
      // An out_4 or a bare out would mean the range was overrun or the port left unexpanded.
      assertTrue(!style.contains("out_4") && !style.contains("ID=\"out\""));
      assertTrue(style.contains("ID=\"r_1\"") && style.contains("ID=\"r_2\"") && !style.contains("r_3"));
      assertTrue(style.contains("Computation = \"run\"") && style.contains("Glue = \"glue\""));
      assertTrue(style.contains("Parameters = [ (\"n\", \"1.3\")]"));
      assertTrue(style.contains("Constraints = \"no cycles\""));
   }

   @Test
   void latticeGivesClosedOrderingClearancesAndFunctions()
   {
      String cfg = jobs.val("Configuration_Cfg");
      // Each pair of the closure is listed: Low below A and B, and A and B below High, also gives
      // the pair Low, High.
      assertTrue(cfg.contains("Ordering = [ (\"Low\", \"A\"), (\"Low\", \"B\"), (\"Low\", \"High\"), (\"A\", \"High\"), (\"B\", \"High\")  ]"), cfg);
      assertTrue(cfg.contains("ClearanceList = [ (\"High\", \"ann\"), (\"High\", \"bob\") ]"), cfg);
      // meet and join of A and B
      assertTrue(cfg.contains("Parameters = [ \"A\", \"Low\", \"High\" ]"), cfg);
      // Low and High are the bottom and top of that ordering.
      assertTrue(jobs.val("Cfg_SentDataSecurityLabel").contains("min_level=\"Low\", max_level=\"High\""));
   }

   @Test
   void configurationUsesItsOwnLatticeBeforeItsStyles()
   {
      // Own's lattice, Bottom below Top, is used rather than a style's.
      assertTrue(jobs.val("Configuration_Own").contains("Ordering = [ (\"Bottom\", \"Top\")  ]"));
      assertTrue(jobs.val("Own_SentDataSecurityLabel").contains("min_level=\"Bottom\", max_level=\"Top\""));
   }

   @Test
   void configurationWithoutLatticeHasEmptyListsAndTakesNone() throws Exception
   {
      Run run = ew2ml("no-lattice.xml");
      assertEquals(0, run.exit, run.err);
      String bare = run.val("Configuration_Bare");
      // The two empty lists differ in inner spacing, and the asserted strings match it exactly.
      assertTrue(bare.contains("Ordering = [ ]") && bare.contains("ClearanceList = [  ]"), bare);
      assertTrue(bare.contains("Parameters = [ \"NONE\" ]"), bare);
      assertTrue(run.val("Bare_SentDataSecurityLabel").contains("SentDataSecurityLabel = [\n  ] ;"));
   }

   @Test
   void configurationNamingNoListedStyleTakesNoLattice() throws Exception
   {
      // the first style has a lattice; in no-lattice.xml the style list is empty
      assertTrue(jobs.val("Configuration_Stray").contains("Ordering = [ ]"));
      assertTrue(jobs.val("Stray_SentDataSecurityLabel").contains("SentDataSecurityLabel = [\n  ] ;"));
      Run run = ew2ml("no-lattice.xml");
      assertEquals(0, run.exit, run.err);
      assertTrue(run.val("Configuration_Stray").contains("ClearanceList = [  ]"));
   }

   @Test
   void configurationListsInstancesAndFoldsAttachmentIndices()
   {
      String cfg = jobs.val("Configuration_Cfg");
      // Instances are named f_1 and f_2, both of C; the newline and tab layout is matched
      // literally.
      assertTrue(cfg.contains("ID = \"f_1\", \n\t      AnInstanceOf = \"C\""), cfg);
      assertTrue(cfg.contains("ID = \"f_2\", \n\t      AnInstanceOf = \"C\""), cfg);
      assertTrue(cfg.contains("Style = \"S\""));
      assertTrue(cfg.contains("ComponentName = \"f_1\", \n\t      PortName = \"out_1\", \n\t      ConnectorName = \"k\", \n\t      RoleName = \"r_1\""), cfg);
   }

   @Test
   void eachInstanceNameHasItsOwnClearance()
   {
      String cfg = jobs.val("Configuration_Cfg");
      // Taking the text from f_2 onward ties the empty IClearance to f_2, while the Low check on
      // the whole text may be met by f_1.
      String f2 = cfg.substring(cfg.indexOf("ID = \"f_2\""));
      assertTrue(cfg.contains("IClearance = \"Low\""), cfg);
      assertTrue(f2.contains("IClearance = \"\""), f2);
   }

   @Test
   void dependenciesFollowTheAttachments()
   {
      String dep = jobs.val("Cfg_PortDependency");
      assertTrue(dep.contains("{ Component=\"f_1\", Port=\"out_1\",\n\t  SourcePort = [ \n\t\t{ Connector=\"k\", Role=\"r_1\", "), dep);
      // the other port attached to the same connector
      assertTrue(dep.contains("{ Component=\"f_2\", CPort=\"out_2\", CRole=\"r_2\" }"), dep);
      // The receiving port out_2 of f_2 has an empty SentReceivedData list.
      assertTrue(jobs.val("Cfg_ReceivedDataSecurityLabel").contains("{ Component=\"f_2\", Port=\"out_2\", SentReceivedData = [ ]  }"));
   }

   @Test
   void formalParamWithTypeAndRangeStops() throws Exception
   {
      Run run = ew2ml("type-and-range.xml");
      assertEquals(1, run.exit);
      // The message, punctuation included, is matched exactly.
      assertTrue(run.err.contains("FormalCCParam can not have both \"range\" and \"type\" attributes!.."), run.err);
   }

   @Test
   void integerExpNamingNoLabelStops() throws Exception
   {
      Run run = ew2ml("unknown-label.xml");
      assertEquals(1, run.exit);
      // The error names the value Middle, and Configuration_Cfg is missing from the output, so the
      // run stops before that configuration.
      assertTrue(run.err.contains("INVALID NODE VALUE:Middle"), run.err);
      assertTrue(!run.out.contains("Configuration_Cfg"));
   }
}
