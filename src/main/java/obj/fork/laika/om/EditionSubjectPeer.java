/*
 * Empty peer subclass, so every query and write is inherited from BaseEditionSubjectPeer.
 */
package obj.fork.laika.om;

public class EditionSubjectPeer extends BaseEditionSubjectPeer
{
}
