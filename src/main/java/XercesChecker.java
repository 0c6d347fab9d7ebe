/*
 * Turns parser callbacks into an outcome: a warning is printed with its system id, line number and
 * message, while error and fatalError rethrow the very exception they receive, which ends the
 * parse.
 */
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler for the validating DOMParser. Warnings are reported on standard error and parsing
 * goes on; errors, validation errors included, and fatal errors are thrown, so parse returns only
 * for a valid document.
 */
public class XercesChecker implements ErrorHandler
{
   public void warning(SAXParseException ex)
   {
      System.err.println("Warning: " + ex.getSystemId() + ":" + ex.getLineNumber() + ": " + ex.getMessage());
   }

   public void error(SAXParseException ex) throws SAXException
   {
      throw ex;
   }

   public void fatalError(SAXParseException ex) throws SAXException
   {
      throw ex;
   }
}
