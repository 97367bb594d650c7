/*
 * Empty peer subclass, so every query and write is inherited from BaseMediaPeer.
 */
package obj.fork.laika.om;

public class MediaPeer extends BaseMediaPeer
{
}
