/*
 * Empty peer subclass, so every query and write is inherited from BaseEditionChannelPeer.
 */
package obj.fork.laika.om;

public class EditionChannelPeer extends BaseEditionChannelPeer
{
}
