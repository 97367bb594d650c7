/*
 * Empty peer subclass, so every query and write is inherited from BaseEditionTurbineGroupPeer.
 */
package obj.fork.laika.om;

public class EditionTurbineGroupPeer extends BaseEditionTurbineGroupPeer
{
}
