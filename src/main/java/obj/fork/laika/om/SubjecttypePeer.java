/*
 * Finds subject types, either one by its id or the distinct types of subjects linked to editions.
 * The editions are given as one edition id or as every edition EditionPeer.getEditionsByGroup
 * returns for the request. Both edition queries join edition-subject rows to subjects and subjects
 * to subject types, then sort by type id. On any exception they print the message and return null.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.util.RunData;
import org.apache.turbine.util.db.Criteria;

public class SubjecttypePeer
    extends BaseSubjecttypePeer
{
    public static Subjecttype getSubjectTypeById(int type_id)
    {
        try
        {
            Criteria criteria = new Criteria();
            criteria.add(BaseSubjecttypePeer.TYPE_ID, type_id);
            Vector result = BaseSubjecttypePeer.doSelect(criteria);
            // An unknown id makes elementAt(0) throw, which the catch returns as null.
            return (Subjecttype) result.elementAt(0);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static Vector getTypesByEdition(int edition_id)
    {
        try
        {
            Criteria criteria = new Criteria();
            criteria.addJoin(BaseEditionSubjectPeer.SUBJECT_ID, 
                             BaseSubjectPeer.SUBJECT_ID);
            criteria.add(BaseEditionSubjectPeer.EDITION_ID, edition_id);
            // Rows linked to edition id "666" also match, whatever edition_id is passed.
            criteria.or(BaseEditionSubjectPeer.EDITION_ID, "666");
            criteria.addJoin(BaseSubjectPeer.TYPE_ID, 
                             BaseSubjecttypePeer.TYPE_ID);
            criteria.addAscendingOrderByColumn(BaseSubjecttypePeer.TYPE_ID);
            // Distinct keeps one row per type when several subjects share it, so three linked
            // subjects of type 2 yield a single type 2 result.
            criteria.setDistinct();
            return BaseSubjecttypePeer.doSelect(criteria);
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            return null;
        }
    }

    public static Vector getTypesByGroup(RunData data)
    {
        try
        {
            Criteria criteria = new Criteria();
            criteria.addJoin(BaseEditionSubjectPeer.SUBJECT_ID, 
                             BaseSubjectPeer.SUBJECT_ID);
            Vector editions = EditionPeer.getEditionsByGroup(data);
            Vector editionIds = new Vector();
            // Gathers each edition's id so one IN clause can filter on all of them at once.
            for (int i = 0; i < editions.size(); i++)
            {
                Edition currentEdition = (Edition) editions.elementAt(i);
                editionIds.add(currentEdition.getEditionId());
            }
            // This IN filter takes the place of the single-edition match used in
            // getTypesByEdition, and it has no extra "666" alternative.
            criteria.add(BaseEditionSubjectPeer.EDITION_ID, 
                         editionIds, " IN ");
            criteria.addJoin(BaseSubjectPeer.TYPE_ID,
                             BaseSubjecttypePeer.TYPE_ID);
            criteria.addAscendingOrderByColumn(BaseSubjecttypePeer.TYPE_ID);
            criteria.setDistinct();
            return BaseSubjecttypePeer.doSelect(criteria);
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            return null;
        }
    }
}
