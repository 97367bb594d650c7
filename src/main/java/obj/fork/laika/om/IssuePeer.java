/*
 * Empty peer subclass, so every query and write is inherited from BaseIssuePeer.
 */
package obj.fork.laika.om;

public class IssuePeer extends BaseIssuePeer
{
}
