/*
 * Artist peer that inherits everything from BaseArtistPeer and adds nothing.
 */
package obj.fork.laika.om;

public class ArtistPeer extends BaseArtistPeer {

}
