/*
 * Reads a clearance value and expands each CCName element into one Subject per pair of CC and PR
 * indices within that subject's bounds.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ClearanceList{
    String Clearance;
    ArrayList subjects;
    
    ClearanceList()
	{
	    Clearance = new String();
	    subjects = new ArrayList();
	}
    ClearanceList(Element clearancelist){
	Clearance = new String( clearancelist.getAttribute("clearance") );
	subjects = new ArrayList();
	NodeList nodelist = clearancelist.getElementsByTagName("CCName");
	for(int i=0;i<nodelist.getLength();i++)
	    {
		Element subject_element = (Element)nodelist.item(i);
		Subject subject = new Subject(subject_element);
		for(int cc_index=subject.CCLowerBound;cc_index<=subject.CCUpperBound;cc_index++)
		    for(int pr_index=subject.PRLowerBound;pr_index<=subject.PRUpperBound;pr_index++)
			{
			    Subject new_subject = new Subject(subject);
			    new_subject.hasCCExtension = false;
			    new_subject.hasPRExtension = false;
			    // An index of 0 adds no suffix; for example CC bounds 1 to 2 with PR bounds 0 to 0
			    // give names CC_1 and CC_2, each paired with the bare PR name.
			    if(cc_index!=0)
				new_subject.CC += "_"+ cc_index;
			    if(pr_index!=0)
				new_subject.PR += "_"+ pr_index;
			    subjects.add(new_subject);
			}
		
	    }
    }
}
