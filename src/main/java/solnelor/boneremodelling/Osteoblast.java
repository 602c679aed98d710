/*
 * Builds an osteoblast together with three companion shapes. A mature cell and a producer share
 * its position and velocity, and a killer holds all three as victims. Every position and velocity
 * setter forwards to the mature cell and producer so they move as one, and ActivateKiller receives
 * all three companions between the two channel phases.
 */
package solnelor.boneremodelling;

import repast.simphony.context.Context;
import repast.simphony.space.continuous.ContinuousSpace;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridPoint;

import solnelor.ShapeException;
import solnelor.Surface;
import solnelor.behaviour.Behaviour;
import solnelor.behaviour.BehaviourException;
import solnelor.behaviour.Bind;
import solnelor.behaviour.Choice;
import solnelor.behaviour.Sequence;
import solnelor.behaviour.Split;
import solnelor.behaviour.channel.InChannel;
import solnelor.behaviour.channel.OutChannel;

/*
 * Defines an osteoblast shape according to the Shape Calculus specification.
 * It binds on an "ob" channel and stops, activates its killer, producer and mature
 * companions, then binds on a "rank" output channel.
 */
public class Osteoblast extends Cell
{
	private OsteoblastKiller killer;
	private MatureOsteoblast mature;
	private OsteoblastProducer producer;
	
	public Osteoblast( double mass, Context context, Grid<Object>grid, 
			ContinuousSpace<Object> space,  Behaviour behaviour )
	{
		super(mass, context, grid, space, behaviour);
		
		// The mature cell and producer must exist before the killer, which receives this cell and
		// both of them as victims; all three are added to the same context.
		mature = new MatureOsteoblast(1,context,grid,space,null);
		context.add(mature);
		
		producer = new OsteoblastProducer(mass,context,grid,space,behaviour);
		context.add(producer);

		killer = new OsteoblastKiller(1,context,grid,space,null, this, mature, producer);
		context.add(killer);

		try
		{
			// Choice over four surfaces, one sequence per surface, each zeroing velocity after the
			// bind and again after the split.
			Behaviour[] bs = new Sequence[4];
			for (int i=0; i<4; i++)
				bs[i] = new Sequence( new Bind(new InChannel("ob",this, new Surface(i),1.0)),
						new SetVelocity(this, new NdPoint(new double[]{0,0,0})),
						new Split(new InChannel("ob",this,new Surface(i),1.0)),
						new SetVelocity(this, new NdPoint(new double[]{0,0,0})) );

			Behaviour[] bs1 = new Sequence[4];
			int sens = ParametersManager.getOPGSensibility();
			
			// The output bind uses a GridPoint built from the OPG sensibility with weight 0.5,
			// while the split uses (1,1,1) with 1.0.
			for (int i=0; i<4; i++)
				bs1[i] = new Sequence( new Bind(new OutChannel("rank", this, new Surface(i), 
						new GridPoint(sens,sens,1),0.5)),
						new Split( new OutChannel("rank", this, new Surface(i), 
								new GridPoint(1,1,1), 1.0)) );
			
			
			setBehaviour(new Sequence(new Choice(bs),
					new ActivateKiller(this, producer, mature, killer),
					new Choice(bs1)));
		}
		catch (ShapeException e)
		{ e.printStackTrace();
		}
		catch (BehaviourException e)
		{	e.printStackTrace();
		}
	}
	
	/**
	 * Companions get this cell's position before the velocity update, then copy the new velocity
	 * and update their own, so all stay on the same cell.
	 */
	public void updateVelocity()
	{
		mature.setPosition(getPosition());
		mature.setDiscretePosition(getDiscretePosition());
		
		producer.setPosition(getPosition());
		producer.setDiscretePosition(getDiscretePosition());
		
		super.updateVelocity();
		
		producer.setVelocity(getVelocity());
		producer.setDiscreteVelocity(getDiscreteVelocity());
		producer.updateVelocity();
		
		mature.setVelocity(getVelocity());
		mature.setDiscreteVelocity(getDiscreteVelocity());
		mature.updateVelocity();
	}
	
	public void setDiscretePosition(GridPoint discretePosition)
	{
		super.setDiscretePosition(discretePosition);
		mature.setDiscretePosition(discretePosition);
		producer.setDiscretePosition(discretePosition);
	}
	
	public void setPosition(NdPoint position)
	{
		super.setPosition(position);
		mature.setPosition(position);
		producer.setPosition(position);
	}

	public void setDiscreteVelocity(GridPoint discreteVelocity)
	{
		super.setDiscreteVelocity(discreteVelocity);
		mature.setDiscreteVelocity(discreteVelocity);
		producer.setDiscreteVelocity(discreteVelocity);
	}
	
	public void setVelocity(NdPoint velocity)
	{
		super.setVelocity(velocity);
		mature.setVelocity(velocity);
		producer.setVelocity(velocity);
	}
	
	public int isOsteoblast()
	{ return 1; }
	
	/**
	 * True whenever the producer holds a behaviour. The producer is built with the constructor's
	 * behaviour argument, so a non-null argument makes this true from creation.
	 */
	public boolean isActive()
	{
		if (producer.getBehaviour() != null)
			return true;
		return false;
	}
}
