/*
 * Empty peer subclass, so every query and write is inherited from BaseEventPeer.
 */
package obj.fork.laika.om;

public class EventPeer extends BaseEventPeer
{
}
