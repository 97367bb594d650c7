/*
 * Empty peer subclass, so every query and write is inherited from BaseMemoPeer.
 */
package obj.fork.laika.om;

public class MemoPeer extends BaseMemoPeer
{
}
