package solnelor.boneremodelling;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import repast.simphony.context.Context;
import repast.simphony.context.DefaultContext;
import repast.simphony.context.space.grid.GridFactory;
import repast.simphony.context.space.grid.GridFactoryFinder;
import repast.simphony.dataLoader.ContextBuilder;
import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.schedule.ScheduledMethod;
import repast.simphony.random.DefaultRandomRegistry;
import repast.simphony.random.RandomHelper;
import repast.simphony.space.continuous.NdPoint;
import repast.simphony.space.grid.Grid;
import repast.simphony.space.grid.GridBuilderParameters;
import repast.simphony.space.grid.StrictBorders;
import repast.simphony.valueLayer.ContinuousValueLayer;
import repast.simphony.valueLayer.GridValueLayer;

import solnelor.ActionsContext;
import solnelor.BasicShape;
import solnelor.ComplexShape;
import solnelor.behaviour.DispatcherFactory;

/**
 * Context class for the Bone Remodelling Simulation.
 * 
 */
public class BRContext extends DefaultContext<Object> implements ContextBuilder<Object>{

	// Osteocytes attraction
	protected static Fracture fracture;
	protected static MinAttraction obAttraction;

	// RANKL diffusion field
	protected static Diffusion ranklField;
	
	public static int initialOyNum;
	public static int currentOyNum;

	protected static double boneAbsorbed;
	protected static double boneFormed;
	private static int totalBone;
	
	protected static DefaultRandomRegistry reg; 
	
	
	protected static int currentObNum;
	protected static int currentOcNum;
	
	private static RANKLDistribution ranklDist;

	private static double cumulativeFormation;
	private static double cumulativeResorption;
	private static double boneMass;
	
	/**
	 * Builds the context.
	 * @param context the context to build.
	 * @return the built context.
	 * 
	 */
	public Context build(Context<Object> context) {
		
		//initialization
		context.setId("solnelor");
		BRContext.currentObNum = 0;
		BRContext.currentOcNum = 0;
		BRContext.currentOyNum = 0;
		BRContext.cumulativeFormation = 0;
		BRContext.cumulativeResorption = 0;
		BRContext.boneMass = 0;
		
		// Initializes random distribution register.
		
		BRContext.reg = new DefaultRandomRegistry();
		// The exponential registered here is the one read by initBoneValueLayer and
		// BestDistanceAction, so it must exist before either runs.
		BRContext.reg.createExponential(1);
		
		BRContext.ranklDist = new RANKLDistribution();
		
		// THE remodelling grid
		int[] bmusize = ParametersManager.getBMUSize();

		// THE Fracture 
		BRContext.fracture = new Fracture();

		// BONE GRID
		GridFactory gridFactory = GridFactoryFinder.createGridFactory(null);
		// The grid must be registered under "grid" before any cell is built, since cells look it
		// up by that name.
		gridFactory.createGrid("grid",context,
					GridBuilderParameters.multiOccupancyND(new BMUGridAdder<Object>(null), new StrictBorders(), bmusize));

		
		ActionsContext actContext = new ActionsContext(new StrictBorders(), bmusize);
		context.addSubContext(actContext);
		// Built for its side effect; later code reaches the actions context and dispatcher through
		// DispatcherFactory's static getters.
		new DispatcherFactory(actContext);
		
		
		// Assumes a full 100 bone per cell, matching the value layer's default of 100; e.g. a
		// 50x40 grid gives 200000.
		BRContext.totalBone = bmusize[0] * bmusize[1] * 100;
		
		// BONE VALUE LAYER
		
		GridValueLayer vlbone = new GridValueLayer("BoneMass", 100, true, new StrictBorders(), new int[]{bmusize[0], bmusize[1]});
		
		context.addValueLayer(vlbone);
		
		// Runs after the layer is added, so the generated or loaded densities overwrite the
		// default of 100.
		this.initBoneValueLayer(vlbone);
		
		// BONE NODES, one per cell of the bone grid
		for (int i = 0; i < bmusize[0]; i++)
			for (int j = 0; j < bmusize[1]; j++)
				context.add(new BoneNode(context, i, j));
		
		// OSTEOCLAST VELOCITY LAYER
		
		GridValueLayer vloc = new GridValueLayer("OcVelocity", 0, true, new StrictBorders(), new int[]{bmusize[0], bmusize[1]});
		
		context.addValueLayer(vloc);
		
		// RANKL VALUE LAYER
		
		GridValueLayer vlrankl = new GridValueLayer("RANKL", 0, true, new StrictBorders(), new int[]{bmusize[0], bmusize[1]});
		
		context.addValueLayer(vlrankl);
		
		// OSTEOBLAST DENSITY
		
		ContinuousValueLayer vlob = new ContinuousValueLayer("ObDensity", 0, true, new repast.simphony.space.continuous.StrictBorders(), new double[]{bmusize[0], bmusize[1]});
	
		context.addValueLayer(vlob);
		
		//OSTEOCLAST DENSITY
		ContinuousValueLayer vlocs = new ContinuousValueLayer("OcDensity", 0, true, new repast.simphony.space.continuous.StrictBorders(), new double[]{bmusize[0], bmusize[1]});
		
		context.addValueLayer(vlocs);
		
		// ATTRACTION LAYER
		obAttraction = new MinAttraction();

		// The initial osteocyte count is the number of fracture points; updateOb compares the live
		// count against half of it.
		BRContext.initialOyNum = BRContext.fracture.getPoints().size();
		BRContext.currentOyNum = BRContext.initialOyNum;
		
		return context;
	}
	
	/**
	 * Init trabecular structure of bone.
	 * @param vlbone
	 */
	private void initBoneValueLayer(GridValueLayer vlbone){
		
			
		String path = ParametersManager.getDensityPath();
		
		double width = vlbone.getDimensions().getWidth();
		double height = vlbone.getDimensions().getHeight();

		// The literal string "false" as density path selects random generation; any other value is
		// read as a file path.
		if (path.equals("false")){
			String boneType = ParametersManager.getBoneType();
			double rndValue;
			
			for (int i = 0; i < width; i++) {
				for (int j = 0; j < height; j++) {
					// The draw has mean 1/25, so val is usually a little under 100; a draw above 1
					// makes it negative, and the layer does not clamp it.
					rndValue = reg.getExponential().nextDouble(25);
					double val = 100 - 100*rndValue;
					vlbone.set(val, new int[]{i,j});
				}
			}
		
			if (boneType.equals("trabecular")){
				for (int i = 0; i < width; i++) {
					for (int j = 0; j < height; j++) {
						
						// Carves four discs to zero: radius 15 at the left and right mid-edges,
						// and radius 100 centred 70 cells beyond the top and bottom edges.
						if ( (Math.pow(i, 2) + Math.pow((j - height/2), 2) <= 225) ){
							vlbone.set(0, new int[]{i,j});
						}else if((Math.pow(i - width, 2) + Math.pow((j - height/2), 2) <= 225) ){
							vlbone.set(0, new int[]{i,j});
						}else if((Math.pow((i - width/2), 2) + Math.pow((j + 70), 2) <= 10000) ){
							vlbone.set(0, new int[]{i,j});
						} else if((Math.pow((i - width/2), 2) + Math.pow((j - height - 70), 2) <= 10000) ){
							vlbone.set(0, new int[]{i,j});
						}
					}
				}
			}

		} else { // load from a TXT file

			try (LineNumberReader r = new LineNumberReader(new FileReader(path))) {
				
				String line;
				// The first two lines are headers and are skipped, matching the two header lines
				// resetOsteocytes writes.
				r.readLine();	r.readLine();
				while ((line = r.readLine()) != null) {
					String[] fields = line.split("\t"); 
					// Each line is tab-separated x, y, value; a short or non-numeric line throws
					// and aborts the whole load.
					vlbone.set(Double.parseDouble(fields[2]), new int[]{Integer.parseInt(fields[0]), Integer.parseInt(fields[1])});
				}
			} catch (FileNotFoundException e) {
				throw new IllegalArgumentException("Density file not found: " + path, e);
			} catch (IOException e) {
				throw new IllegalArgumentException("Density file not read: " + path, e);
			}
		}
	
	}
	
	
	/**
	 * Inserts current osteocytes in the system.
	 */
	
	@ScheduledMethod(start=1, priority = ScheduledMethod.END)
	public void insertOsteocytes(){
				
		// The field wraps "OcVelocity", so RANKL diffusion is accumulated in that layer and only
		// copied to "RANKL" by copyValues.
		BRContext.ranklField = new Diffusion( (GridValueLayer) getValueLayer("OcVelocity"));
		
		// One osteocyte per fracture point, added once at tick 1 after other tick-1 methods.
		for (int i = 0; i < BRContext.fracture.getPoints().size(); i++) {
			Osteocyte oy = new Osteocyte(1, this, (Grid)this.getProjection("grid"),null,null);
			this.add(oy);
			oy.setVelocity(new NdPoint(0,0,0));
		}
	}
	
	
	/**
	 * Manages simulation termination.
	 */
	
	@ScheduledMethod(start=2, interval = 1)
	public void resetOsteocytes(){
		
		// UPDATE WHEN FINISHED WORK ON CURRENT FRACTURE
		if( obAttraction.isEmpty() && BRContext.currentOyNum==0 && getBoneFormed() == 0){
		
		 try {
			 PrintWriter pw;
			 		
				// The output has the same tab format that initBoneValueLayer reads back, so a dump
				// can seed a later run. It goes to the user's desktop folder, made if missing.
				File folder = new File(System.getProperty("user.home"), "Desktop" + File.separator + "br simulation data");
				folder.mkdirs();
				pw = new PrintWriter(new File(folder, "bonMazz" + System.currentTimeMillis() + ".txt"));
			
				pw.println("Tick: " + RunEnvironment.getInstance().getCurrentSchedule().getTickCount());
				pw.println("X\t" + "Y\t" + "Value");
				
				GridValueLayer bonemass = (GridValueLayer) getValueLayer("BoneMass");
				
				for (int i = 0; i < bonemass.getDimensions().getWidth(); i++) {	// print the new gaps to file
					for (int j = 0; j < bonemass.getDimensions().getHeight(); j++) {
						pw.println(i + "\t" + j + "\t" + bonemass.get(new double[]{i,j}));
					}
				}
				pw.close();
				DispatcherFactory.getActionsContext().clear();
				this.clear();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
			
			 // endRun is reached even if the file could not be opened, so the run still stops
			 // without a dump.
			 RunEnvironment.getInstance().endRun();
		}		
	}

	/**
	 * Computes a 5% noise to be added to cells number.
	 * @param n
	 * @return
	 */
	
	public double getFlexure(double n){
		// Uniform noise within plus or minus 5% of n; e.g. n = 200 gives a value in [-10, 10].
		return (RandomHelper.getUniform().nextDoubleFromTo(-n/20, n/20));
	}
	
	/**
	 * Resets the OcLayer for the next tick.
	 */
	
	public void resetOcLayer(){
		
		ContinuousValueLayer vl = (ContinuousValueLayer) this.getValueLayer("OcDensity");
		for (int i = 0; i < vl.getDimensions().getWidth(); i++) {
			for (int j = 0; j < vl.getDimensions().getHeight(); j++) {
				vl.set(0, new double[]{i,j});
			}
		}
	}
	
	/**
	 * Resets the ObLayer for the next tick.
	 */
	
	public void resetObLayer(){
		
		ContinuousValueLayer vl = (ContinuousValueLayer) this.getValueLayer("ObDensity");
		for (int i = 0; i < vl.getDimensions().getWidth(); i++) {
			for (int j = 0; j < vl.getDimensions().getHeight(); j++) {
				vl.set(0, new double[]{i,j});
			}
		}
	}
	
	/**
	 * Inserts new osteoblasts in the system at each tick.
	 */
	
	@ScheduledMethod(start=2, interval=1,priority = ScheduledMethod.END)
	public void updateOb(){
		
		// New osteoblasts appear only once fewer than half the initial osteocytes remain.
		if(this.getOsteocyteCount() < BRContext.initialOyNum / 2){
		
			int[] xmax = ParametersManager.getMaximumCellNum();
			
			int x2;
			// Must precede getOsteoblastCount, which rebuilds ObDensity by incrementing it per
			// cell.
			this.resetObLayer();		
				
			// computes the current maximum cell number as a function of retained old cells
			x2 = (int)((xmax[1] - getOsteoblastCount() + getFlexure(xmax[1]))/ParametersManager.getAgingFactor());		
		
			
			// adds new osteoblasts
			for (int i = 0; i < x2; i++) {
				Osteoblast ob = new Osteoblast(1, this, (Grid)this.getProjection("grid"),null,null);
				this.add(ob);
				ob.setVelocity(new NdPoint(0,0,0));
				ob.setMotion(new ObMotion());
			}
		}
	}

	/**
	 * Inserts new osteoclast in the system at each tick.
	 */
	
	@ScheduledMethod(start=1, interval=1,priority = ScheduledMethod.END)
	public void updateOc(){
		
		if(getOsteocyteCount() > 0){
		
			int x1;
			int[] xmax = ParametersManager.getMaximumCellNum();
			
			// Must precede getOsteoclastCount, which rebuilds OcDensity by incrementing it per
			// cell.
			this.resetOcLayer();
						
			// computes the current maximum cell number as a function of the RANKL field
			double currMaxOc = xmax[0] * (1+ranklDist.getNextDouble(ranklField.getAvg()));
			// The shortfall below the RANKL-scaled maximum, plus noise; a negative value adds
			// nothing.
			x1 = (int)(currMaxOc - getOsteoclastCount() + getFlexure(currMaxOc));
		
			// adds new osteoclast 
			for (int i = 0; i < x1; i++) {
				Osteoclast oc = new Osteoclast(1, this, (Grid)this.getProjection("grid"),null,null);		
				this.add(oc);
				oc.setVelocity(new NdPoint(0,0,0));
				oc.setMotion(new OcMotion());
			}
		}	
	}
	
	/**
	 * Coordinates the processes.
	 */

	@ScheduledMethod(start=1, interval=1)
	public void updateContext(){
		
		// boneMass is zeroed each tick, so it ends as cumulative formation minus cumulative
		// resorption, not a running sum.
		BRContext.boneMass = 0;
		
		BRActionDispatcher dispatcher = DispatcherFactory.getBRDispatcher();
		
		// Build a list of basic shapes ...
		List<BasicShape> shapesList = new ArrayList<BasicShape>();
		for (Object o : getObjects(BasicShape.class)){
			BasicShape s = (BasicShape)o;
			// Clearing flags and complex links first lets buildComplexShape regroup shapes from
			// scratch each tick.
			s.setBehaviourPerformed(false);
			s.setComplexShape(null);
			shapesList.add(s);
		}
		// ... from which obtain a set of connected complex shapes.
		Set<ComplexShape> complexSet = new HashSet<ComplexShape>(); 
		List<BasicShape> currentComplex;
		List<BasicShape> shapesList1 = new ArrayList<BasicShape>();
		// A full copy is kept because shapesList is consumed while grouping.
		shapesList1.addAll(shapesList);
		
		while (!shapesList.isEmpty()){
			BasicShape s = shapesList.get(0);
			currentComplex = new ArrayList<BasicShape>();
			currentComplex = s.buildComplexShape(currentComplex);

			// A shape with no connection stays a BasicShape and forms no ComplexShape.
			if (currentComplex.size() == 1)
				shapesList.remove(s);
			else {
				complexSet.add(new ComplexShape(currentComplex));
				shapesList.removeAll(currentComplex);
			}
		}
		
		// Update the velocity value.
		for (BasicShape shape : shapesList1){
			shape.updateVelocity();
		}
		for (ComplexShape shape : complexSet){
			shape.updateVelocity();
		}
		
		// Copy RANKL diffusion to its value layer
		ranklField.copyValues(this);
		dispatcher.reset();
		
		// STATISTICS 
		this.resetAttractionVectors();
		
		// BEHAVIOURS
		// Dispatch all actions.
		for (BasicShape shape : shapesList1){
			shape.dispatchEnabledActions(dispatcher);
		}
		
		// Perform all enabled actions.
		dispatcher.runActions();
		
		//Add absorbed and formed bone at this tick to cumulative amount
		
		BRContext.cumulativeFormation += getBoneFormed();
		BRContext.cumulativeResorption += getBoneAbsorbed();
		//Balancesheet of bone remodelling processes
		BRContext.boneMass = BRContext.boneMass + BRContext.cumulativeFormation - BRContext.cumulativeResorption;
		
	}
	
	
	public void resetAttractionVectors(){
		obAttraction.reset();
		ranklField.reset();
		
		boneAbsorbed = 0;
		boneFormed = 0;
	}
	
	/**
	 * Tells the current number of active osteoblasts.
	 * @return
	 */
	public int getActOsteoblastCount(){
		
		int i = 0;
		
		for (Object tmp : this.getObjects(Osteoblast.class)){
			Osteoblast ob = (Osteoblast) tmp;
			if (ob.isActive()){
				i++;
			}
		}
		
		return i;
	}
	
	/**
	 * Tells the current number of active osteoclasts.
	 * @return
	 */
	
	public int getActOsteoclastCount(){
		
		int i = 0;
		
		for (Object tmp : this.getObjects(Osteoclast.class)){
			Osteoclast oc = (Osteoclast) tmp;
			if (oc.isActive()){
				i++;
			}
		}
		// Overwrites the same counter as getOsteoclastCount, but with the active count only.
		BRContext.currentOcNum = i;
		return i;
	}
	
	/**
	 * Returns current number of Osteoblasts 
	 * @return
	 */
	
	public int getOsteoblastCount(){
		int i = 0;
		for (Object tmp : this.getObjects(Osteoblast.class)){
			ContinuousValueLayer vlob = (ContinuousValueLayer) this.getValueLayer("ObDensity");
			Osteoblast ob = (Osteoblast) tmp;
			NdPoint pos = ob.getPosition();
			double val = vlob.get(new double[]{pos.getX(), pos.getY()});	
			// Side effect: each call adds one per osteoblast to ObDensity, so the layer must be
			// reset first to stay a true density.
			vlob.set(val + 1, new double[]{pos.getX(), pos.getY()});
			i++;
		}
		BRContext.currentObNum = i;
		return i;
	}
	
	public void removeOsteoclast(){	
		 
		  
	}
	
	/**
	 * Returns current number of osteoclasts 
	 * @return
	 */
	
	public int getOsteoclastCount(){
		
		
		int i = 0;
		for (Object tmp : this.getObjects(Osteoclast.class)){
		
			ContinuousValueLayer vloc = (ContinuousValueLayer) this.getValueLayer("OcDensity");
			Osteoclast oc = (Osteoclast) tmp;
			NdPoint pos = oc.getPosition();
			double val = vloc.get(new double[]{pos.getX(), pos.getY()});	
			// Side effect: each call adds one per osteoclast to OcDensity, so the layer must be
			// reset first to stay a true density.
			vloc.set(val + 1, new double[]{pos.getX(), pos.getY()});
			i++;
		}
		BRContext.currentOcNum = i;
		return i;
	}
	/**
	 * Returns the current number of osteocytes.
	 * @return
	 */
	
	public int getOsteocyteCount(){
		
		int i = 0;
		
		for (@SuppressWarnings("unused") Object tmp : this.getObjects(Osteocyte.class)){		
			i++;
		}
		// Refreshes the static counter used by the termination check in resetOsteocytes.
		BRContext.currentOyNum = i;
		return i;
	}
	
	/**
	 * Removes objects that raise a spatial exception
	 * @param o
	 */
	
	public void manageSpatialException(Object o) {
		this.remove(o);
	}

	/**
	  * Returns the bone amount absorbed in the system at each tick.
	  */
	public double getBoneAbsorbed() {
		return boneAbsorbed/96.0;
	}
	
	/**
	 * Returns the bone amount formed in the system at each tick.
	 */
	public double getBoneFormed() {
		return boneFormed/96.0;
	}
	
	/**
	 * Returns the total bone amount available in the system.
	 * @return
	 */
	public double getTotalBone() {
		return totalBone;
	}
	
	/**
	 * Returns the maximum quantity of RANKL in the system.
	 * @return
	 */
	public double getRANKLmax() {
		return (ranklField.getMax());
	}
	
	/**
	 * Returns the average amount of RANKL in the system.
	 * @return
	 */
	public double getRANKLavg() {
		// Scaled by 200 for reporting only; updateOc uses the unscaled average.
		return (ranklField.getAvg()/200.0);
	}
	
	/**
	 * Returns the minimum quantity of RANKL in the system.
	 * @return
	 */
	public double getRANKLmin() {
		return (ranklField.getMin());
	}

	/**
	 * Returns the cumulative amount of bone formed.
	 * */
	public static double getCumulativeFormation() {
		return cumulativeFormation;
	}

	/**
	 * Returns the cumulative amount of bone resorbed.
	 * */
	public static double getCumulativeResorption() {
		return cumulativeResorption;
	}

	/**
	 * Returns the bone mass balance of formation and resorption.
	 * */
	public static double getBoneMass() {
		return boneMass;
	}
}
