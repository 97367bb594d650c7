package obj.fork.laika.om;

import java.util.Vector;

import obj.fork.laika.util.Selectable;

import org.apache.turbine.om.Persistent;
import org.apache.turbine.util.db.Criteria;

public class Artist extends BaseArtist implements Persistent, Selectable {

    /**
     * Selection state for Selectable; it starts unselected and is kept only on this instance.
     */
    boolean selected = false;

    public Artist() {
        super();
    }

    /**
     * Looks up the id of the subject (type 1) that refers to this artist.
     * Returns null if no such subject can be found.
     */
    public String resolveSubjectId() {
        // Any failure returns null, including no matching row, because elementAt(0) on an empty
        // Vector throws.
        try {
            Criteria crit = new Criteria();
            crit.add(BaseSubjectPeer.TYPE_ID, 1);
            crit.and(BaseSubjectPeer.FOREIGN_ID, getPrimaryKey().toString());
            crit.setSingleRecord(true);
            Vector res = BaseSubjectPeer.doSelect(crit);
            return ((Subject) res.elementAt(0)).getPrimaryKey().toString();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

}
