/*
 * Holds one media row's key and name, tracks whether it is new or changed, and writes it through
 * BaseMediaPeer inside a database transaction. Its ChannelMedia rows are loaded lazily into
 * collChannelMedias by media id and cached together with the criteria that fetched them. On save
 * they are written after the media row itself. Changing the media id first pushes the new value
 * into every loaded ChannelMedia, so the children keep pointing at their parent. copy builds a new
 * Media holding copies of the children and then clears its key.
 */
package obj.fork.laika.om;

import java.util.List;
import java.util.Vector;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseMedia extends BaseObject implements Retrievable
{
    private NumberKey media_id;
    private String name;

    public BaseMedia()
    {
    }

    public NumberKey getMediaId()
    {
        return media_id;
    }

    /**
     * Updates the foreign key of each loaded ChannelMedia even when v equals the current id. The
     * field itself only changes, and the object is only marked modified, when v differs. A fresh
     * NumberKey built from v is stored rather than v itself.
     */
    public void setMediaId(NumberKey v) throws Exception
    {
        if( collChannelMedias != null )
            for( int i=0; i<collChannelMedias.size(); i++)
                ((ChannelMedia)collChannelMedias.get(i)).setMediaId(v);

        if( !ObjectUtils.equals( this.media_id, v) )
        {
            if(this.media_id == null)
            {
                this.media_id = new NumberKey(v);
            }
            else
            {
                // A null v clears the key; copy relies on this, and the loop above clears the
                // children's key too.
                this.media_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }
    }

    public void setMediaId(String v) throws Exception
    {
         setMediaId( new NumberKey(v) );
    }

    public String getName()
    {
        return name;
    }

    public void setName(String v)
    {
        if( !ObjectUtils.equals( this.name, v) )
        {
            this.name = v;
            setModified(true);
        }
    }

    /**
     * Null means not fetched yet, while an empty Vector means fetched, or belonging to a new
     * media, with no rows.
     */
    protected Vector collChannelMedias;

    protected void initChannelMedias()
    {
        if (collChannelMedias == null)
            collChannelMedias = new Vector();
    }

    /**
     * For a stored media, getChannelMedias may first run a select before the child is appended.
     * The child is then linked back to this object.
     */
    public void addChannelMedia(ChannelMedia l) throws Exception
    {
        getChannelMedias().add(l);
        l.setMedia((Media)this);
    }

    /**
     * Criteria of the last fetch; the next request is compared with it to decide whether to query
     * again.
     */
    private Criteria lastChannelMediasCriteria = null;
 
    public Vector getChannelMedias() throws Exception
    {
        if (collChannelMedias == null)
            collChannelMedias = getChannelMedias(new Criteria(10));

        return collChannelMedias ;
    }

    public Vector getChannelMedias(Criteria criteria) throws Exception
    {
        if( collChannelMedias == null )
        {
            // A new media has no rows in the database yet, so no query is issued.
            if ( isNew() )
            {
               collChannelMedias = new Vector();
            }
            else
            {
                criteria.add( BaseChannelMediaPeer.MEDIA_ID, getMediaId() );
                collChannelMedias = BaseChannelMediaPeer.doSelect(criteria);
            }
        }
        else
        {
            // With a cached list, the query is rerun only when the criteria, after this media id
            // is added, differ from the last one. A new media keeps its cached list.
            if ( ! isNew() )
            {
                criteria.add( BaseChannelMediaPeer.MEDIA_ID, getMediaId() );
                if( ! lastChannelMediasCriteria.equals(criteria) )
                {
                    collChannelMedias = BaseChannelMediaPeer.doSelect(criteria);
                }
            }
        }
        // Recorded even when no query ran, so the next call compares against this request.
        lastChannelMediasCriteria = criteria;

        return collChannelMedias ;
    }

    /**
     * Uses the same caching as getChannelMedias but fetches through a join with Channel, sharing
     * the same cached list and last criteria. Here the cached branch adds the id and compares even
     * for a new media.
     */
    protected Vector getChannelMediasJoinChannel(Criteria criteria) throws Exception
    {
        if( collChannelMedias == null )
        {
            if ( isNew() )
            {
               collChannelMedias = new Vector();
            }
            else
            {
                criteria.add( BaseChannelMediaPeer.MEDIA_ID, getMediaId() );
                collChannelMedias = BaseChannelMediaPeer.doSelectJoinChannel(criteria);
            }
        }
        else
        {
            boolean newCriteria = true;
            criteria.add( BaseChannelMediaPeer.MEDIA_ID, getMediaId() );
            if( ! lastChannelMediasCriteria.equals(criteria) )
            {
                collChannelMedias = BaseChannelMediaPeer.doSelectJoinChannel(criteria);
            }
        }
        lastChannelMediasCriteria = criteria;

        return collChannelMedias ;
    }

    public void save() throws Exception
    {
       save( BaseMediaPeer.getMapBuilder().getDatabaseMap().getName() );
    }

    /**
     * Runs the whole save on one connection. Any exception rolls the transaction back and is
     * rethrown, so the commit happens only when every row was written.
     */
    public void save( String dbName ) throws Exception
    {
       DBConnection dbCon = null;
       try
       {
          dbCon = BasePeer.beginTransaction( dbName );
		  save( dbCon );
       }
       catch( Exception e )
       {
	       BasePeer.rollBackTransaction( dbCon );
		   throw e;
       }
       BasePeer.commitTransaction( dbCon );
    }

    /**
     * Guards against re-entry: a nested save of this object during the same save returns without
     * doing anything. It is reset in the finally block, even on failure.
     */
    private boolean alreadyInSave = false;
    public void save( DBConnection dbCon ) throws Exception
    {
        if ( ! alreadyInSave )
        {
           alreadyInSave = true;
           try
           {

           // If this object has been modified, then save it to the database.
           if( isModified() )
           {
              if ( isNew() )
              {
                 // doInsert stores the generated key through setPrimaryKey, which also pushes it
                 // into the loaded ChannelMedia rows before they are saved below.
                 BaseMediaPeer.doInsert( (Media)this, dbCon );
              }
              else
              {
                 BaseMediaPeer.doUpdate( (Media)this, dbCon );
                  setNew( false );
              }
           }

           // Children are saved after the parent on the same connection, and only if the list was
           // ever loaded or created.
           if( collChannelMedias != null )
              for( int i=0; i < collChannelMedias.size(); i++)
                  ((ChannelMedia)collChannelMedias.get(i)).save(dbCon);

           }
           finally
           {
               alreadyInSave = false;
           }
        }
    }

    public void setPrimaryKey( ObjectKey  key ) throws Exception
    {
         setMediaId( (NumberKey)key );
    }

    public void setPrimaryKey( String  key ) throws Exception
    {
         setMediaId( new NumberKey(key) );
    }

    public ObjectKey getPrimaryKey()
    {
        return getMediaId();
    }

    public String getQueryKey()
    {
        // With no key yet, the query key is an empty string rather than null.
        if( getPrimaryKey() == null )
        {
            return "";
        }
        else
        {
            return getPrimaryKey().toString();
        }
    }

    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey( key );
    }

    public Media copy() throws Exception
    {
        Media copyObj = new Media();

        copyObj.setMediaId( media_id );
        copyObj.setName( name );

        // Loading the children here may hit the database for a stored media.
        List channelMedias = getChannelMedias();
        for (int i=0; i<channelMedias.size(); i++)
            copyObj.addChannelMedia(((ChannelMedia) channelMedias.get(i)).copy());

        // The copy keeps no key of its own; clearing it also clears the key on every copied
        // ChannelMedia.
        copyObj.setMediaId( (NumberKey)null );

        return copyObj;
    }

}
