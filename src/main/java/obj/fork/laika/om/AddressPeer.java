/*
 * Address peer that inherits everything from BaseAddressPeer and adds nothing.
 */
package obj.fork.laika.om;

public class AddressPeer extends BaseAddressPeer
{
}
