/*
 * Options page wrapping an EncodingPanel that holds the charset settings used when reading files,
 * below a caption label. buildUi creates that panel and loads its charset list; getEncoding and
 * setEncoding then read and write its settings.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.business.EncodingConfig;

@SuppressWarnings("serial")
public final class EncodingOptionsPanel
extends ConfigPanel
{
	/* GUI */
	private EncodingPanel encodingBox = null;
	
	public
	EncodingOptionsPanel( final OptionsDialog parent )
	{
		super( parent );
	}
	
	public
	final void buildUi()
	{
		this.setLayout( new BorderLayout() );
		
		final EmptyBorder empty = new EmptyBorder( 10, 4, 10, 4 );
		
		this.encodingBox = new EncodingPanel( false, empty, 10 );
		this.encodingBox.loadCharsets();
		
		final JPanel entriesContainer = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		entriesContainer.add( this.encodingBox );
		
		// label
		final JLabel mainLbl = new JLabel( "Encoding to use when reading files:" );
		mainLbl.setBorder( new EmptyBorder( 0, 0, 8, 0 ) );
		this.add( mainLbl, BorderLayout.NORTH );
		
		// wrapper for encodings
		this.add( entriesContainer, BorderLayout.CENTER );
	}
	
	public
	final EncodingConfig getEncoding()
	{
		// Needs buildUi to have run first, since encodingBox stays null until then.
		return this.encodingBox.getSettings();
	}
	
	public
	final void setEncoding( final EncodingConfig enc )
	{
		// Before buildUi, the given settings are dropped, not stored.
		if ( this.encodingBox != null )
		{
			this.encodingBox.setSettings( enc );
		}
	}
}
