/*
 * Empty peer subclass, so every query and write is inherited from BaseKeywordcharacterPeer.
 */
package obj.fork.laika.om;

public class KeywordcharacterPeer extends BaseKeywordcharacterPeer
{
}
