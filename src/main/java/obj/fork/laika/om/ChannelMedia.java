/*
 * Concrete channel-media record with an empty body, so everything comes from BaseChannelMedia.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class ChannelMedia extends BaseChannelMedia implements Persistent 
{
}
