/*
 * Empty peer subclass, so every query and write is inherited from BaseLanguagePeer.
 */
package obj.fork.laika.om;

public class LanguagePeer extends BaseLanguagePeer
{
}
