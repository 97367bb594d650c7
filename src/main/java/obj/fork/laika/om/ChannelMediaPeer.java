/*
 * Empty peer subclass, so every query and write is inherited from BaseChannelMediaPeer.
 */
package obj.fork.laika.om;

public class ChannelMediaPeer extends BaseChannelMediaPeer
{
}
