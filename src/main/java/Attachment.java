/*
 * Holds one attachment read from an XML element, with a source and a target each named by a cc and
 * a pr value. Optional ccIndex and prIndex attributes are folded into those names with an
 * underscore, so after the element constructor every subscript field is empty and every has-flag
 * is false.
 */
import org.w3c.dom.Element;

class Attachment{
    String FromCC;
    String FromPR;
    String ToCC;
    String ToPR;
    String ToCCSubscript;
    String ToPRSubscript;
    String FromCCSubscript;
    String FromPRSubscript;
    boolean hasFromPRSubscript;
    boolean hasToPRSubscript;
    boolean hasFromCCSubscript;
    boolean hasToCCSubscript;
    
    Attachment(){
	FromCC = new String();
	FromPR = new String();
	FromCCSubscript = new String();
	FromPRSubscript = new String();
	ToCC = new String();
	ToPR = new String();
	ToCCSubscript = new String();
	ToPRSubscript = new String();
	hasToPRSubscript = false;
	hasFromPRSubscript = false;
	hasToCCSubscript = false;
	hasFromCCSubscript = false;
    }
    /**
     * From and To are each taken from the first match among all descendants; if either is absent,
     * item(0) is null and the getAttribute call on it throws NullPointerException.
     */
    Attachment(Element attachment){
	FromCC = new String();
	FromPR = new String();
	FromCCSubscript = new String();
	FromPRSubscript = new String();
	ToCC = new String();
	ToPR = new String();
	ToCCSubscript = new String();
	ToPRSubscript = new String();
	hasFromPRSubscript = false;
	hasToPRSubscript = false;
	hasFromCCSubscript = false;
	hasToCCSubscript = false;
	Element from_element = (Element)attachment.getElementsByTagName("From").item(0);
	// The DOM getAttribute returns an empty string for a missing attribute, so the cc and pr names
	// are never null, only possibly empty.
	FromCC = new String (from_element.getAttribute("cc"));
	FromPR = new String (from_element.getAttribute("pr"));
	if(from_element.hasAttribute("ccIndex")){
	    hasFromCCSubscript = true;
	    FromCCSubscript = new String (from_element.getAttribute("ccIndex"));
	}
	if(from_element.hasAttribute("prIndex")){
	    hasFromPRSubscript = true;
	    FromPRSubscript = new String (from_element.getAttribute("prIndex"));
	}
	Element to_element = (Element) attachment.getElementsByTagName("To").item(0);
	ToCC = new String (to_element.getAttribute("cc"));
	ToPR =  new String (to_element.getAttribute("pr"));
	if(to_element.hasAttribute("ccIndex")){
	    hasToCCSubscript = true;
	    ToCCSubscript = new String (to_element.getAttribute("ccIndex"));
	}
	if(to_element.hasAttribute("prIndex")){
	    hasToPRSubscript = true;
	    ToPRSubscript = new String (to_element.getAttribute("prIndex"));
	}
	// The merge runs only after both ends are read; for example cc="Client" with ccIndex="2"
	// leaves FromCC as "Client_2" and clears FromCCSubscript and hasFromCCSubscript again.
	if(hasFromCCSubscript){
	    FromCC+="_"+new String(FromCCSubscript);
	    FromCCSubscript = new String();
	    hasFromCCSubscript = false;
	}
	if(hasFromPRSubscript){
	    FromPR+="_"+new String(FromPRSubscript);
	    FromPRSubscript = new String();
	    hasFromPRSubscript = false;
	}
	if(hasToCCSubscript){
	    ToCC+="_"+new String(ToCCSubscript);
	    ToCCSubscript = new String();
	    hasToCCSubscript = false;
	}
	if(hasToPRSubscript){
	    ToPR+="_"+new String(ToPRSubscript);
	    ToPRSubscript = new String();
	    hasToPRSubscript = false;
	}
    }
}
