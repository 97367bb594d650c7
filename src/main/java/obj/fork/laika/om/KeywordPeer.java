/*
 * Queries the keywords mapped to a subject type through the subject-type-keyword join table,
 * either as one list sorted by name or grouped per keyword character. The grouped methods first
 * load the character rows, then run one keyword query per character. The result is a Vector of
 * Vectors whose positions follow the character list, and any inner list may be empty.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.util.db.Criteria;

public class KeywordPeer extends BaseKeywordPeer
{

	/**
	 * Returns the distinct keywords of the given type, sorted by name. The TYPE_ID filter together
	 * with the two joins keeps only keywords mapped to that type.
	 */
	public static Vector keywordsForSubjecttype(int type_id) throws Exception{
		Criteria criteria = new Criteria();
		criteria.add(BaseSubjecttypePeer.TYPE_ID,type_id);
		criteria.addJoin(BaseSubjecttypePeer.TYPE_ID,BaseSubjecttypeKeywordPeer.TYPE_ID);
		criteria.addJoin(BaseSubjecttypeKeywordPeer.KEYWORD_ID,BaseKeywordPeer.KEYWORD_ID);
		criteria.addAscendingOrderByColumn(BaseKeywordPeer.NAME);
		criteria.setDistinct();
		
		return BaseKeywordPeer.doSelect(criteria);
		
	}
	public static Vector characterForSubjecttype(int type_id) throws Exception{
		Criteria charCrit = new Criteria();
		charCrit.setDistinct();
		// Characters are loaded without any ordering, so the order of the groups is whatever order
		// the database returns.
		Vector chars = BaseKeywordcharacterPeer.doSelect(charCrit);
	
		Vector keywordsByCharacter = new Vector();
		for(int i=0; i<chars.size(); i++){
			Keywordcharacter kc = (Keywordcharacter)chars.elementAt(i);
			Criteria criteria = new Criteria();
			criteria.add(BaseSubjecttypePeer.TYPE_ID,type_id);
			criteria.addJoin(BaseSubjecttypePeer.TYPE_ID,BaseSubjecttypeKeywordPeer.TYPE_ID);
			criteria.addJoin(BaseSubjecttypeKeywordPeer.KEYWORD_ID,BaseKeywordPeer.KEYWORD_ID);
			criteria.add(BaseKeywordPeer.CHARACTER_ID, kc.getCharacterId().toString());
			criteria.addAscendingOrderByColumn(BaseKeywordPeer.NAME);
			criteria.setDistinct();
			keywordsByCharacter.add(BaseKeywordPeer.doSelect(criteria));
		}
		return keywordsByCharacter;
	} 
	/**
	 * Uses the same grouping, but orders characters by CHARACTER_ID and limits both characters and
	 * keywords to the given LANG_ID. For example, a language with three characters yields three
	 * inner lists, each possibly empty.
	 */
	public static Vector characterForSubjecttype(int type_id, int lang_id) throws Exception{
		Criteria charCrit = new Criteria();
		charCrit.setDistinct();
		charCrit.addAscendingOrderByColumn(BaseKeywordcharacterPeer.CHARACTER_ID);
		charCrit.add(BaseKeywordcharacterPeer.LANG_ID, lang_id);
		Vector chars = BaseKeywordcharacterPeer.doSelect(charCrit);
	
		Vector keywordsByCharacter = new Vector();
		for(int i=0; i<chars.size(); i++){
			Keywordcharacter kc = (Keywordcharacter)chars.elementAt(i);
			Criteria criteria = new Criteria();
			criteria.add(BaseSubjecttypePeer.TYPE_ID,type_id);
			criteria.addJoin(BaseSubjecttypePeer.TYPE_ID,BaseSubjecttypeKeywordPeer.TYPE_ID);
			criteria.addJoin(BaseSubjecttypeKeywordPeer.KEYWORD_ID,BaseKeywordPeer.KEYWORD_ID);
			criteria.add(BaseKeywordPeer.CHARACTER_ID, kc.getCharacterId().toString());
			criteria.addAscendingOrderByColumn(BaseKeywordPeer.NAME);
			criteria.add(BaseKeywordPeer.LANG_ID, lang_id);
			criteria.setDistinct();
			keywordsByCharacter.add(BaseKeywordPeer.doSelect(criteria));
		}
		return keywordsByCharacter;
	}
	
	/**
	 * Groups keywords by character for one subject by joining the subject to its type and then to
	 * that type's keywords. The keywords returned are therefore those of the subject's type.
	 */
	public static Vector characterForSubject(int subject_id) throws Exception{
		Criteria charCrit = new Criteria();
		charCrit.setDistinct();
		Vector chars = BaseKeywordcharacterPeer.doSelect(charCrit);
	
		Vector keywordsByCharacter = new Vector();
		for(int i=0; i<chars.size(); i++){
			Keywordcharacter kc = (Keywordcharacter)chars.elementAt(i);
			Criteria criteria = new Criteria();
			criteria.add(BaseSubjectPeer.SUBJECT_ID,subject_id);
			criteria.addJoin(BaseSubjectPeer.TYPE_ID, BaseSubjecttypePeer.TYPE_ID);
			criteria.addJoin(BaseSubjecttypePeer.TYPE_ID,BaseSubjecttypeKeywordPeer.TYPE_ID);
			criteria.addJoin(BaseSubjecttypeKeywordPeer.KEYWORD_ID,BaseKeywordPeer.KEYWORD_ID);
			criteria.add(BaseKeywordPeer.CHARACTER_ID, kc.getCharacterId().toString());
			criteria.addAscendingOrderByColumn(BaseKeywordPeer.NAME);
			criteria.setDistinct();
			keywordsByCharacter.add(BaseKeywordPeer.doSelect(criteria));
		}
		return keywordsByCharacter;
	} 
	 
}
