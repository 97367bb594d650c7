/*
 * Empty peer subclass; all publication queries come from BasePublicationPeer.
 */
package obj.fork.laika.om;

public class PublicationPeer
    extends BasePublicationPeer
{
    
}
