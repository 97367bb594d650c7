/*
 * Empty peer subclass; every query and constant comes from BaseMemotypePeer.
 */
package obj.fork.laika.om;

public class MemotypePeer
    extends BaseMemotypePeer
{
    
}
